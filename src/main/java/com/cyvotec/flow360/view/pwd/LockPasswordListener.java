package com.cyvotec.flow360.view.pwd;

import android.content.Intent;

import com.cyvotec.flow360.activity.NewMainActivity;

/**
 * Checks a drawn pattern on the lock screen; in any mode other than "login", a correct pattern
 * turns the gesture lock off.
 */
class LockPasswordListener implements LocusPassWordView.OnCompleteListener{

	final LockLoginActivity activity;

	LockPasswordListener(LockLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onComplete(String password) {
		if ( activity.locusView.verifyPassword(password, activity.uuid)) {//检查密码
			// Throws if mode is null.
			if (activity.mode.equals("login")) {
				Intent intent = new Intent(activity, NewMainActivity.class);
				activity.startActivity(intent);
			} else {
				activity.locusView.removePassword(activity.uuid);
				activity.showToast("手势密码已关闭");
			}
			activity.finish();
		} else {
			activity.showToast("手势密码输入不正确,请重新输入");
			activity.locusView.clearPattern();
			// The result is set to 0 on failure and the screen stays open for another try.
			activity.setResult(0);

		}
	}
}
