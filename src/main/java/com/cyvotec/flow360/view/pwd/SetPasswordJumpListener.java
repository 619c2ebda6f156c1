/*
 * Click handler on the lock screen that opens SetPasswordActivity and finishes the lock screen, so
 * going back does not return to it.
 */
package com.cyvotec.flow360.view.pwd;

import android.content.Intent;
import android.view.View;

class SetPasswordJumpListener implements View.OnClickListener{

	final LockLoginActivity activity;

	SetPasswordJumpListener(LockLoginActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SetPasswordActivity.class);
		activity. startActivity(intent);
		activity.finish();
	}
}
