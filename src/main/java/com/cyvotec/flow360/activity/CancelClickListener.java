/*
 * Closes the activity's photo dialog when the cancel view is clicked; cancel() also runs any
 * cancel listener set on that dialog.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final PersonalInformationActivity activity;

	CancelClickListener(PersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoDialog.cancel();
	}
}
