/*
 * Dismisses the gift exchange activity's loading dialog once the WebView reports that a page has
 * finished loading, then runs the default handling.
 */
package com.cyvotec.flow360.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GiftExchangeWebClient extends WebViewClient {

	final GiftExchangeActivity activity;

	GiftExchangeWebClient(GiftExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingDialog.dismiss();
		super.onPageFinished(view, url);
	}

}
