/*
 * Receives the entered payment password and shows the loading dialog on the main thread. It then
 * runs BalanceCheckTask with the password on a new thread, so the check does not block the UI.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog;

class PayForPwdListener implements PayPasswordDialog.OnPasswordListener {

	PayForPwdListener(PayForActivity payForActivity) {
		activity = payForActivity;
	}

	final PayForActivity activity;

	@Override
	public void onComplete(String paramAnonymousString) {
		activity.loadingHelper.show(activity);
		new Thread(new BalanceCheckTask(this, paramAnonymousString)).start();
	}

}
