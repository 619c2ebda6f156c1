/*
 * Register button that only accepts a password InputValidator.isSixDigits approves. It then shows
 * the progress dialog, which RegisterHandler later dismisses, and starts RegisterTask on a new
 * thread. Otherwise it shows a toast and sends nothing.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

import com.cyvotec.flow360.util.InputValidator;
import com.cyvotec.flow360.util.ToastUtil;

class RegisterClickListener2 implements View.OnClickListener {
	final LoginRegisterSet activity;

	RegisterClickListener2(LoginRegisterSet activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (InputValidator.isSixDigits(activity.pwdEditText.getText()
				.toString())) {
			// 密码中全部为数字，OK

			activity.progressHelper.show(activity);
			new Thread(new RegisterTask(this)).start();

		} else {
			ToastUtil.show(activity, "密码必须为6位数字");
		}
	}
}
