/*
 * Logs the tap and opens UserRechargeActivity from the balance screen. The balance activity is not
 * finished, so it stays underneath.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class RechargeClickListener2 implements View.OnClickListener {
	final BalanceShowActivity activity;

	RechargeClickListener2(BalanceShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Log.d("FJP", "点击充值");
		Intent intent = new Intent(activity,UserRechargeActivity.class);
		activity.startActivity(intent);

	}
}
