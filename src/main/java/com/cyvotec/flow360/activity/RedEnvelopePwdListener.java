/*
 * Handles the entered payment password according to selectedWay. For way 1 it shows the loading
 * dialog and runs RedEnvelopeBalancePayTask with the password on a new thread.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.pay.AlipayRequest;
import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog;

class RedEnvelopePwdListener implements PayPasswordDialog.OnPasswordListener {

	RedEnvelopePwdListener(OrderForRedEnvelope orderForRedEnvelope) {
		this.activity = orderForRedEnvelope;
	}

	final OrderForRedEnvelope activity;

	@Override
	public void onComplete(String paramAnonymousString) {
		switch (this.activity.selectedWay) {
		// A selectedWay other than 1, 2 or 3 returns without doing anything.
		default:
			return;
		case 1:
			// 余额支付
			this.activity.loadingDialog.show(this.activity);
			// The dialog is shown before the thread starts, so it is visible while the balance
			// task runs.
			new Thread(new RedEnvelopeBalancePayTask(this.activity, paramAnonymousString)).start();
			return;
		case 2:
			new AlipayRequest(paramAnonymousString);
			new StringBuilder(String.valueOf(this.activity.cardKind.getSpec()))
					.append(this.activity.cardKind.getUnit()).toString();
			new StringBuilder(String.valueOf(
					this.activity.cardKind.getPrice().doubleValue()
							* this.activity.needBuyCount)).toString();
			return;
		case 3:
		}
	}
}
