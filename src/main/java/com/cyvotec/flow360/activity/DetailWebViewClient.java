/*
 * Dismisses the detail activity's loader when the WebView reports that a page has finished
 * loading, then runs the default handling.
 */
package com.cyvotec.flow360.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {

	DetailWebViewClient(DetailDescriptionActivity activity) {
		this.detailActivity = activity;
	}

	final DetailDescriptionActivity detailActivity;
	@Override
	public void onPageFinished(WebView view, String url) {
		detailActivity.loader.dismiss();
		super.onPageFinished(view, url);
	}
}
