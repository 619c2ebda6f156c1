package com.cyvotec.flow360.activity;

import android.util.Log;

import java.util.TimerTask;

/**
 * Fires once after the display delay, unless onPageFinished cancels it first.
 */
class PageLoadTimeoutTask extends TimerTask {
	final PageTimeoutWebViewClient webClient;

	PageLoadTimeoutTask(PageTimeoutWebViewClient webClient) {
		this.webClient = webClient;
	}

	@Override
	public void run() {
		Log.d("testTimeout", "timeout...........");
		// Timer threads cannot touch views, so the progress check and the UI work are posted
		// to the handler.
		webClient.activity.handler
				.post(new LoadTimeoutRunnable(this));

		webClient.activity.timer.cancel();
		webClient.activity.timer.purge();
	}
}
