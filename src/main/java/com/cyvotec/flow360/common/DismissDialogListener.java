/*
 * Only dismisses the clicked dialog; it leaves the UpdateManager's cancelled flag untouched.
 */
package com.cyvotec.flow360.common;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final UpdateManager owner;

	DismissDialogListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
