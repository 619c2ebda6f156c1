/*
 * Cancels the update dialog and then marks the UpdateManager as cancelled, even if cancelling the
 * dialog threw.
 */
package com.cyvotec.flow360.common;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnClickListener {
	final UpdateManager owner;

	DismissCancelListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			dialog.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.owner.cancelled = true;
	}
}
