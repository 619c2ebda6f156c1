/*
 * Checks the entered number after each edit. At exactly 11 characters it either labels the number
 * as the bound one or starts a background province lookup behind the loader. At any other length
 * it clears the province text through code 305 and resets the status label.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
	PhoneTextWatcher(ChargeForPhone activity) {
		this.chargeActivity = activity;
	}

	private CharSequence temp; // 最近一次变化后的文本
	final ChargeForPhone chargeActivity;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		temp = s;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (chargeActivity.phoneInput.getPhoneNumber().length() == 11) {
			if (chargeActivity.phoneInput.getPhoneNumber().equals(chargeActivity.boundTel)) {
				chargeActivity.phoneInput.setStatus("用户绑定号码");
			} else {
				chargeActivity.loader.show(chargeActivity);
				new Thread(new QueryProvinceTask(this)).start();
			}
		} else {
			Message.obtain(chargeActivity.handler, 305).sendToTarget();
			chargeActivity.phoneInput.setStatus("不在通讯录");
		}
	}
}
