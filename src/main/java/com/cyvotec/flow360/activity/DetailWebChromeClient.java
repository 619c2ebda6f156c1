/*
 * Copies each page title reported by the WebView into the detail activity's title text, after the
 * default handling has run.
 */
package com.cyvotec.flow360.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailWebChromeClient extends WebChromeClient {
	DetailWebChromeClient(DetailDescriptionActivity activity) {
		this.detailActivity = activity;
	}

	final DetailDescriptionActivity detailActivity;

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		detailActivity.titleText.setText(title);
	}
}
