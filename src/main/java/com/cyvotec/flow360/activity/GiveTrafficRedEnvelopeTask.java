/*
 * Calls getRedBagMessage for the envelope screen and reports the outcome by posting a success or
 * fail runnable to the envelope's handler.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class GiveTrafficRedEnvelopeTask implements Runnable {

	final GiveTrafficRedEnvelope envelope;

	GiveTrafficRedEnvelopeTask(GiveTrafficRedEnvelope envelope) {
		this.envelope = envelope;
	}

	@Override
	public void run() {

		boolean getredreusltString = false;
		try {
			getredreusltString = Flow360Interface.getRedBagMessage(
					envelope, envelope.handler);
		} catch (SocketTimeoutException e) {
			envelope.handler
					.post(new GiveTrafficNetworkErrorToast(this));
			e.printStackTrace();
		}

		// After a timeout the flag stays false, so the network error toast is followed by the fail
		// task, which also dismisses the session manager.
		if (getredreusltString) {
			envelope.handler.post(new GiveTrafficSuccessTask(this));
		} else {
			envelope.handler.post(new GiveTrafficFailTask(this));
		}
	}

}
