/*
 * Closes the gift exchange activity when the view it listens to is clicked.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class GiftExchangeCloseListener implements View.OnClickListener {
	
	final GiftExchangeActivity activity;

	GiftExchangeCloseListener(GiftExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
