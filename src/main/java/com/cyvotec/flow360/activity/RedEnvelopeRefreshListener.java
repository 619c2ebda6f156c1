/*
 * Reloads the red-envelope message on click by calling the activity's loadData again.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class RedEnvelopeRefreshListener implements View.OnClickListener {
	RedEnvelopeRefreshListener(GetRedEnvelopeActivity activity) {
		this.redEnvelopeActivity = activity;
	}

	final GetRedEnvelopeActivity redEnvelopeActivity;
	@Override
	public void onClick(View v) {
		redEnvelopeActivity.loadData();
	}
}
