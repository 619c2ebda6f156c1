/*
 * Closes the preferential details screen on click by finishing its activity.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final PreferentialDetailsActivity activity;

	FinishClickListener(PreferentialDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}
}
