/*
 * Main-thread half of the red envelope countdown. For message 1 it shows backCalculateSeconds as
 * minutes and seconds in backCalcTimeText. Once the count drops below zero it cancels the timer,
 * releases the wake lock and hides both countdown views.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RedEnvelopeCountdownHandler extends Handler {

	RedEnvelopeCountdownHandler(OrderForRedEnvelope orderForRedEnvelope) {
		activity = orderForRedEnvelope;
	}

	final OrderForRedEnvelope activity;

	@Override
	public void handleMessage(Message paramAnonymousMessage) {
		switch (paramAnonymousMessage.what) {
		case 1:
			// Minutes come from integer division and seconds from the remainder. For example, 125
			// seconds gives min 2 and sec 5.
			int min = this.activity.backCalculateSeconds / 60;
			int sec = this.activity.backCalculateSeconds - min * 60;
			if (min < 10) {
				this.activity.backCalcTimeText.setText("0" + min + ":" + sec);
			} else {
				this.activity.backCalcTimeText.setText(min + ":" + sec);
			}
			if (sec < 10) {
				this.activity.backCalcTimeText.setText(min + ":0" + sec);
			} else {
				this.activity.backCalcTimeText.setText(min + ":" + sec);
			}
			if (this.activity.backCalculateSeconds < 0) {
				this.activity.countdownTimer.cancel();
				this.activity.releaseWakeLock();
				this.activity.backCalcTimeText.setVisibility(View.GONE);
				this.activity.backCalcTimeHitText.setVisibility(View.GONE);
			}
			break;
		}
	}
}
