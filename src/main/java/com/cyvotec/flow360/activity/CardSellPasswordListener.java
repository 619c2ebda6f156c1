/*
 * Takes the trade password once the pay-password dialog completes, shows the activity's progress
 * indicator, and then runs the sale on a new thread.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog;

class CardSellPasswordListener implements PayPasswordDialog.OnPasswordListener {

	final CardSellActivity activity;

	CardSellPasswordListener(CardSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String pw) {
		activity.progressHelper.show(activity);
		new Thread(new CardSellTask(this, pw)).start();
	}

}
