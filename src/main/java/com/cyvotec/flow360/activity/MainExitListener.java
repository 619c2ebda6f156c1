/*
 * Exit-button handler for the update dialog. It dismisses the dialog first and then finishes the
 * main activity, so the dialog is gone before the activity closes.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

import com.cyvotec.flow360.common.ForceUpdateDialog;

class MainExitListener implements View.OnClickListener {

	MainExitListener(
			NewMainActivity newMainActivity,
			ForceUpdateDialog dialog) {
		activity = newMainActivity;
		this.dialog = dialog;
	}

	final NewMainActivity activity;

	private final ForceUpdateDialog dialog;

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
		activity.finish();

	}

}
