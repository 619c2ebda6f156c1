/*
 * Confirm button of the update dialog: it dismisses the dialog and, when an UpdateManager was
 * supplied, starts the download through its startDownloadWithDialog. If the manager is null, the
 * click only closes the dialog.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

import com.cyvotec.flow360.common.ForceUpdateDialog;
import com.cyvotec.flow360.common.UpdateManager;

class ConfirmClickListener implements View.OnClickListener {

	final MainActivity activity;
	private final ForceUpdateDialog dialog;
	private final UpdateManager callback;

	ConfirmClickListener(MainActivity activity, ForceUpdateDialog dialog,
			UpdateManager callback) {
		this.activity = activity;
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		if (callback != null) {
			callback.startDownloadWithDialog();
		}
	}
}
