/*
 * Keeps the most recently completed pattern in the activity's password field, overwriting any
 * earlier one, until save reads it.
 */
package com.cyvotec.flow360.view.pwd;

class SetPasswordListener implements LocusPassWordView.OnPasswordListener{

	final SetPasswordActivity activity;

	SetPasswordListener(SetPasswordActivity activity){
		this.activity = activity;
	}
	@Override
	public void onComplete(String pwd_temp) {
		activity.password = pwd_temp;
	}
}
