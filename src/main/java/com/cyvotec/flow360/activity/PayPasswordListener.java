/*
 * Receives the pay password once entry completes, shows the session manager on the envelope
 * screen, and starts a new thread that runs PayPasswordSubmitTask.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog.OnPasswordListener;

class PayPasswordListener implements OnPasswordListener {

	final GiveTrafficRedEnvelope envelope;

	PayPasswordListener(GiveTrafficRedEnvelope envelope) {
		this.envelope = envelope;
	}

	@Override
	public void onComplete(final String pwd) {
		envelope.sessionManager.show(envelope);

		Thread thread = new Thread(new PayPasswordSubmitTask(this, pwd));
		thread.start();
	}
}
