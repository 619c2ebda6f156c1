/*
 * Opens MyTelFreeCardsActivity from the recharge screen on click; the recharge activity is not
 * finished, so it stays underneath.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;

class FreeCardsClickListener implements View.OnClickListener {
	final RechargeActivity activity;

	FreeCardsClickListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyTelFreeCardsActivity.class);
		activity.startActivity(intent);
	}
}
