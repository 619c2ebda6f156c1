/*
 * Dismisses the dialog it was built with on click. The activity reference is stored but not used
 * here.
 */
package com.cyvotec.flow360.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	DismissDialogListener(CardTwoDimensionCode activity, Dialog dialog) {
		this.qrCodeActivity = activity;
		this.dialog = dialog;
	}

	final CardTwoDimensionCode qrCodeActivity;

	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
