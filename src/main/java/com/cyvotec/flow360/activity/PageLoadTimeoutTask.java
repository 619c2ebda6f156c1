package com.cyvotec.flow360.activity;

import android.util.Log;

import java.util.TimerTask;

/**
 * Fires while the page is still below 100% progress; otherwise it keeps repeating until
 * onPageFinished cancels.
 */
class PageLoadTimeoutTask extends TimerTask {
	final PageTimeoutWebViewClient webClient;

	PageLoadTimeoutTask(PageTimeoutWebViewClient webClient) {
		this.webClient = webClient;
	}

	@Override
	public void run() {
		if (webClient.activity.webView.getProgress() < 100) {
			Log.d("testTimeout", "timeout...........");
			// Timer threads cannot touch views, so the UI work is posted to the handler.
			webClient.activity.handler
					.post(new LoadTimeoutRunnable(this));

			webClient.activity.timer.cancel();
			webClient.activity.timer.purge();
		}
	}
}
