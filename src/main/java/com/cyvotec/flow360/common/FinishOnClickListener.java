/*
 * Cancels the update dialog, finishes the host Activity when the update is forced (forceUpdate is
 * "1"), and marks the UpdateManager as cancelled.
 */
package com.cyvotec.flow360.common;

import android.app.Activity;
import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	final UpdateManager owner;

	FinishOnClickListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			dialog.cancel();
			// The owner's context must be an Activity; a failed cast is caught below, and
			// cancelled is still set.
			if (this.owner.getUpdateInfo() != null && "1".equals(this.owner.getUpdateInfo().getForceUpdate())) {
				((Activity) this.owner.context).finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.owner.cancelled = true;
	}
}
