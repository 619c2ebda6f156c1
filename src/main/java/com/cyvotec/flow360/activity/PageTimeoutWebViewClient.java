/*
 * Times page loads in the details web view. Each page start replaces the activity's Timer with a
 * new one that runs PageLoadTimeoutTask after displayDelay. Each page finish dismisses the
 * progress dialog, sets the title from the page and cancels the Timer. The shared activity.timer
 * field links both callbacks and the timeout task, which also cancels it.
 */
package com.cyvotec.flow360.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Timer;

class PageTimeoutWebViewClient extends WebViewClient {
	final PreferentialDetailsActivity activity;

	PageTimeoutWebViewClient(PreferentialDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Log.d("testTimeout", "onPageStarted...........");
		super.onPageStarted(view, url, favicon);
		// Cancel any previous Timer before a new one replaces it.
		if (activity.timer != null) {
			activity.timer.cancel();
		}
		// A cancelled Timer cannot schedule new tasks, so every page start builds a fresh one.
		activity.timer = new Timer();
		PageLoadTimeoutTask timeoutTask = new PageLoadTimeoutTask(this);
		// After displayDelay the task runs once and cancels the timer.
		activity.timer.schedule(timeoutTask, activity.displayDelay, 1L);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Log.d("testTimeout", "onPageFinished+++++++++++++++++++++++++");
		activity.helper.dismiss();

		super.onPageFinished(view, url);
		activity.setTitle(view.getTitle());

		// Stops the timeout task if it has not fired yet; calling cancel again on a Timer that is
		// already cancelled has no effect.
		activity.timer.cancel();
		activity.timer.purge();
	}
}
