/*
 * WebView client for AboutRedBage that shows a fixed toast each time a page finishes loading.
 * onPageStarted only delegates to the base class.
 */
package com.cyvotec.flow360.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvotec.flow360.util.ToastUtil;

class QrHintWebViewClient extends WebViewClient {

	QrHintWebViewClient(AboutRedBage whatIsRedPacket) {
		this.activity = whatIsRedPacket;
	}

	final AboutRedBage activity;

	@Override
	public void onPageFinished(WebView view, String url) {
		// The base handling runs first, so the toast follows the default finish processing.
		super.onPageFinished(view, url);
		ToastUtil.show(this.activity, "仅支持卡券或者红包二维码");
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
}
