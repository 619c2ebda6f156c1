/*
 * A single click handler serves the save and reset buttons of SetPasswordActivity, told apart by
 * view id. Save stores the last drawn pattern under the activity's uuid. Reset only clears the
 * drawing.
 */
package com.cyvotec.flow360.view.pwd;

import android.view.View;

import com.cyvotec.flow360.R;

class SaveResetClickListener implements View.OnClickListener{

	final SetPasswordActivity activity;

	SaveResetClickListener(SetPasswordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tvSave) {
			// A pattern counts as drawn only when SetPasswordListener has stored a non-blank
			// string; otherwise the screen stays open with a prompt.
			if (StringUtils.isNotBlank(activity.password)) {
				activity.locusView.savePassword(activity.password,
						activity.uuid);
				activity.locusView.resetAfterDelay();
				activity.showToast("密码设置成功,请记住密码.");
				activity.finish();
			} else {
				activity.locusView.resetAfterDelay();
				activity.showToast("密码不能为空,请输入密码.");
			}
		} else if (v.getId() == R.id.tvReset) {
			// 默认清空模式
			activity.locusView.resetAfterDelay();
		}
	}
}
