package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.cyvotec.flow360.util.ToastUtil;

// 从通讯录选择充值号码
class PhoneSearchListener implements View.OnClickListener {
	final RechargeActivity activity;

	PhoneSearchListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
			// 结果在 RechargeActivity.onActivityResult 中处理
			activity.startActivityForResult(intent, 0);
		} catch (Exception e) {
			ToastUtil.show(activity, "请检查系统通讯录权限");
		}
	}
}
