/*
 * Copies the title of each page loaded in the gift exchange WebView into the activity's titleText
 * view, after the default title handling has run.
 */
package com.cyvotec.flow360.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GiftExchangeChromeClient extends WebChromeClient {

	final GiftExchangeActivity activity;

	GiftExchangeChromeClient(GiftExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view,String title) {
		super.onReceivedTitle(view, title);
		activity.titleText.setText(title);
	}

}
