package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.view.PayPwdDialog;

/**
 * Shows loading, then checks the entered password against the balance on a new thread.
 */
class PayForPwdListener implements PayPwdDialog.Builder.PayPwdDialogListener {

	PayForPwdListener(PayForActivity payForActivity) {
		activity = payForActivity;
	}

	final PayForActivity activity;

	@Override
	public void onPasswordEntered(String paramAnonymousString) {
		activity.loadingHelper.show(activity);
		new Thread(new BalanceCheckTask(this, paramAnonymousString)).start();
	}

}
