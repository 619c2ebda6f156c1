/*
 * Listener for a dialog's negative button that only prints a line to standard output and changes
 * no state.
 */
package com.cyvotec.flow360.activity;

import android.content.DialogInterface;

class NegativeButtonListener implements DialogInterface.OnClickListener {
	final PersonalInformationActivity activity;

	NegativeButtonListener(PersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.out.println("BUTTON_NEGATIVE~~");
	}
}
