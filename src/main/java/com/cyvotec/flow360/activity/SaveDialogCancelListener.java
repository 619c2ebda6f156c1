/*
 * Cancel button of the save dialog: it dismisses that dialog and saves nothing, leaving the QR
 * screen as it was.
 */
package com.cyvotec.flow360.activity;

import android.app.Dialog;
import android.view.View;

class SaveDialogCancelListener implements View.OnClickListener {

	final RedEnvelopeSaveDialogListener parent;
	private final Dialog dialog;

	SaveDialogCancelListener(RedEnvelopeSaveDialogListener parent,Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
