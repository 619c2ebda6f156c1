/*
 * Keeps each requested link inside the same WebView by loading the URL there and returning true,
 * so no other app handles it.
 */
package com.cyvotec.flow360.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutRedBageWebClient extends WebViewClient {

	final AboutRedBage activity;

	AboutRedBageWebClient(AboutRedBage activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
