/*
 * Confirm-button handler for a force-update dialog. It dismisses the dialog and then starts the
 * download with its progress dialog through the UpdateManager it was given.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

import com.cyvotec.flow360.common.ForceUpdateDialog;
import com.cyvotec.flow360.common.UpdateManager;

class MainDialogConfirmListener implements View.OnClickListener {

	MainDialogConfirmListener(NewMainActivity newMainActivity,
			ForceUpdateDialog forceUpdateDialog, UpdateManager updateManager) {
		activity = newMainActivity;
		dialog = forceUpdateDialog;
		sessionManager = updateManager;
	}

	private final ForceUpdateDialog dialog;

	private final UpdateManager sessionManager;

	final NewMainActivity activity;

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
		// With a null manager the click only closes the dialog, and nothing is downloaded.
		if (sessionManager != null)
			sessionManager.startDownloadWithDialog();
	}

}
