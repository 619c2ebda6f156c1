/*
 * Copies each title the web view reports into the details screen's title view and applies
 * WelcomeActivity.fontTypeface. As a result, the header follows the page that is currently loaded.
 */
package com.cyvotec.flow360.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleWebChromeClient extends WebChromeClient {
	final PreferentialDetailsActivity activity;

	TitleWebChromeClient(PreferentialDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// 设置动态获取标题头
		activity.titleView.setText(title);
		activity.titleView.setTypeface(WelcomeActivity.fontTypeface);
	}
}
