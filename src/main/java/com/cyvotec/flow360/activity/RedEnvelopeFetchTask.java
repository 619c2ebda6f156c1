/*
 * Fetches the red-envelope message text in the background and always posts the result as code 901.
 * On a timeout it also posts the network-error toast, and the result sent is the initial empty
 * string.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class RedEnvelopeFetchTask implements Runnable {
	RedEnvelopeFetchTask(GetRedEnvelopeActivity activity) {
		this.redEnvelopeActivity = activity;
	}

	final GetRedEnvelopeActivity redEnvelopeActivity;

	@Override
	public void run() {
		String result = "";
		try {
			result = Flow360Interface.getBegMessage(redEnvelopeActivity,
					redEnvelopeActivity.uuid, redEnvelopeActivity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			redEnvelopeActivity.handler.post(new RedEnvelopeNetErrorRunnable(this));
		}
		redEnvelopeActivity.handler.obtainMessage(901, result).sendToTarget();

	}
}
