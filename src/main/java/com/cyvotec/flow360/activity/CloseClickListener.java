/*
 * Close button of the update dialog: it dismisses the dialog first and then finishes MainActivity,
 * so the screen closes instead of going on past the prompt.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

import com.cyvotec.flow360.common.ForceUpdateDialog;

class CloseClickListener implements View.OnClickListener {

	final MainActivity activity;
	private final ForceUpdateDialog dialog;

	CloseClickListener(MainActivity activity, ForceUpdateDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		activity.finish();
	}
}
