/*
 * Handler for the update dialog's second button, and its action depends on the login state fixed
 * at construction. Logged-in users get the skip-update confirmation. Otherwise the update is
 * cleared and the dialog closes.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

import com.cyvotec.flow360.common.ForceUpdateDialog;
import com.cyvotec.flow360.common.UpdateManager;

class MainPayOrLogoutListener implements View.OnClickListener {

	MainPayOrLogoutListener(NewMainActivity newMainActivity,
			boolean loggedIn, ForceUpdateDialog forceUpdateDialog) {
		activity = newMainActivity;
		isLoggedIn = loggedIn;
		dialog = forceUpdateDialog;
	}

	final NewMainActivity activity;

	private final boolean isLoggedIn;

	private final ForceUpdateDialog dialog;

	@Override
	public void onClick(View arg0) {
		if (isLoggedIn) {
			activity.showSkipUpdateConfirm();
		} else {

			// Both flags are set to "0" on the info object of the attached UpdateManager instance,
			// and only then is the dialog dismissed.
			UpdateManager.getAttachedInstance(activity.context).getUpdateInfo()
			.setForceUpdate("0");
			UpdateManager.getAttachedInstance(activity.context).getUpdateInfo()
			.setHasUpdate("0");
			dialog.dismiss();
		}
	}

}
