/*
 * Dismisses the dialog passed in at construction when the cancel view is clicked, leaving the
 * activity itself open.
 */
package com.cyvotec.flow360.activity;

import android.app.Dialog;
import android.view.View;

class InviteWayCancelListener implements View.OnClickListener {

	final InviteWayActivity activity;
	private final Dialog dialog;

	InviteWayCancelListener(InviteWayActivity activity,Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
