/*
 * Opens the system contact picker with request code 0, so the picked contact comes back to the
 * activity's onActivityResult. If starting the picker throws, a toast asks the user to check
 * contacts permission.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.cyvotec.flow360.util.ToastUtil;

class PickContactListener implements View.OnClickListener {
    PickContactListener(ChargeForPhone activity) {
		this.chargeActivity = activity;
	}

    final ChargeForPhone chargeActivity;

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI);
            chargeActivity.startActivityForResult(intent, 0);
        } catch (Exception e) {
            ToastUtil.show(chargeActivity, "请检查系统通讯录权限");
        }
    }
}
