/*
 * Verifies the trade password and, if it is valid, asks the server through sendRedBag to create
 * the red envelope, storing the result in envelope.pendingText. A non-empty result posts
 * RedEnvelopeCreatedTask and an empty one posts RedEnvelopeCreateFailTask. An invalid password
 * posts PayPasswordWrongTask.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class PayPasswordSubmitTask implements Runnable {

	final PayPasswordListener listener;
	private final String password;

	PayPasswordSubmitTask(PayPasswordListener listener, String pwd) {
		this.listener = listener;
		this.password = pwd;
	}

	@Override
	public void run() {
		boolean isValid = false;// 验证支付密码是否有效
		try {

			isValid = Flow360Interface.verifyTradePassword(
					listener.envelope, listener.envelope.userId, password, listener.envelope.handler);

		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			// A timeout keeps isValid false, so PayPasswordWrongTask is posted after this toast.
			listener.envelope.handler
					.post(new PayPasswordSubmitNetworkErrorToast(this));
		}

		if (isValid) {
			// indexType is 2 when redTypeTwo equals red_personal and 1 for any other value.
			int indexType = 1;
			if (listener.envelope.redTypeTwo
					.equals("red_personal")) {
				indexType = 2;
			}
			try {
				listener.envelope.pendingText = Flow360Interface.sendRedBag(
						listener.envelope,
						listener.envelope.userId,
						Integer.parseInt(listener.envelope.cardCountEdit.getText()
								.toString()), listener.envelope.selectedKindId, indexType,
						listener.envelope.greetingsEdit.getText().toString(), listener.envelope.handler);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				listener.envelope.handler
						.post(new PayPasswordTimeoutToast(this));
			} catch (NumberFormatException e) {
				// A count that is not a number skips sendRedBag, so pendingText keeps the value it
				// had before.
				e.printStackTrace();
			}
			if (!listener.envelope.pendingText
					.equals("")) {
				listener.envelope.handler.post(new RedEnvelopeCreatedTask(this));				
			} else {
				listener.envelope.handler.post(new RedEnvelopeCreateFailTask(this));
			}
		} else {
			listener.envelope.handler.post(new PayPasswordWrongTask(this));
		}
	}

}
