/*
 * Confirms the picture screen and returns the launching intent as the result data. Flag "take"
 * gives result code 101 and flag "cap" gives 102. Any other flag finishes without setting a result
 * code here.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class PicConfirmListener implements View.OnClickListener {
	final PicActivity activity;

	PicConfirmListener(PicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if ("take".equals(activity.flag)) {
			activity.setResult(101, activity.getIntent());
		} else if ("cap".equals(activity.flag)) {
			activity.setResult(102, activity.getIntent());
		}
		activity.finish();
	}
}
