/*
 * Timer tick that decrements the activity's second counter on the timer thread. It then sends
 * message 1 so RedEnvelopeCountdownHandler redraws the time on the main thread.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;

import java.util.TimerTask;

class RedEnvelopeCountdownTask extends TimerTask {

	RedEnvelopeCountdownTask(OrderForRedEnvelope orderForRedEnvelope) {
		this.activity = orderForRedEnvelope;
	}

	final OrderForRedEnvelope activity;

	@Override
	public void run() {
		activity.backCalculateSeconds--;
		Message message = new Message();
		message.what = 1;
		activity.countdownHandler.sendMessage(message);
	}
}
