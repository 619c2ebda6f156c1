package com.cyvotec.flow360.view.pwd;

import android.app.Activity;
import android.content.Intent;

import com.cyvotec.flow360.activity.NewMainActivity;

/**
 * Checks a drawn pattern on the lock screen; in any mode other than "login", a correct pattern
 * turns the gesture lock off.
 */
class LockPasswordListener implements LocusPassWordView.OnPasswordListener{

	final LockLoginActivity activity;

	LockPasswordListener(LockLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onComplete(String password) {
		if ( activity.passwordView.checkPassword(password, activity.uuid)) {//检查密码
			// Throws if jumpAction is null.
			if (activity.jumpAction.equals("login")) {
				Intent intent = new Intent(activity, NewMainActivity.class);
				activity.startActivity(intent);
			} else {
				activity.passwordView.clearPassword(activity.uuid);
				activity.showToast("手势密码已关闭");
			}
			activity.finish();
		} else {
			activity.showToast("手势密码输入不正确,请重新输入");
			activity.passwordView.resetAfterDelay();
			// The result is set to RESULT_CANCELED on failure and the screen stays open for another try.
			activity.setResult(Activity.RESULT_CANCELED);

		}
	}
}
