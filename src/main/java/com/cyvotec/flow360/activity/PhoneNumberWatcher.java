/*
 * Watches the recharge screen's phone field. When it holds exactly 11 characters that differ from
 * the user's own number, the watcher shows the progress dialog and starts an OperatorLookupTask
 * thread. An empty field or any other length sends message 305 to clear the location and sets the
 * "not in contacts" status.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class PhoneNumberWatcher implements TextWatcher {
	private CharSequence lastText;
	final RechargeActivity activity;

	PhoneNumberWatcher(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(activity.phoneEditText.getPhoneNumber())
				&& (activity.phoneEditText.getPhoneNumber().length() == 11)) {
			activity.phoneEditText.setTelInputVisible(false);
			// The user's own bound number needs no lookup and is labelled directly.
			if (activity.phoneEditText.getPhoneNumber().equals(RechargeActivity.userTel)) {
				activity.phoneEditText.setStatus("用户绑定号码");
			} else {
				activity.helper.show(activity);
				// A new thread starts on every change that leaves the field at 11 characters, so
				// each edit of a full number triggers a new lookup.
				new Thread(new OperatorLookupTask(this)).start();
			}
		} else {
			activity.phoneEditText.setTelInputVisible(false);
			Message.obtain(activity.handler, 305).sendToTarget();
			// 显示手机号码的联系人名字
			activity.phoneEditText.setStatus("不在通讯录");

		}

	}
}
