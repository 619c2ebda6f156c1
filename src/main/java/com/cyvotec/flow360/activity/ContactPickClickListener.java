/*
 * Opens the system contact picker with request code 0 after logging an analytics event; the chosen
 * contact comes back through the page's onActivityResult under that code, so the code here and the
 * one that handler checks must stay the same.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

// 从通讯录选择号码
class ContactPickClickListener implements View.OnClickListener
{
    final TrafficBuy owner;

    ContactPickClickListener(TrafficBuy owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.extraParams.put("TrafficBuy_phoneContactList", "买流量页面_拉起通讯录");
        com.umeng.analytics.MobclickAgent.onEvent(owner, "TrafficBuy_phoneContactList", owner.extraParams);
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        owner.startActivityForResult(intent, 0);
    }
}
