package com.cyvotec.flow360.common;

import android.content.Intent;
import android.net.Uri;

/**
 * 描述: 意图生成工厂类
 */
public class IntentFactory {
	public static final String EXTRA_URL = "browser_url";
	public static final String EXTRA_HEAD_TYPE = "browser_headtype";
	private static final String ACTION_BROWSER = "com.cyvotec.flow360.browser";

	/**
	 * 生成用浏览器打开指定URI的意图
	 * 
	 * @param url 要打开的地址
	 * @return 生成的 Intent
	 */
	public static Intent createViewIntent(String url) {
		// Implicit VIEW intent; which app opens it depends on the URI scheme and on the installed
		// apps.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		return intent;
	}

	/**
	 * 用于打开应用内浏览器的意图
	 * 
	 * @param url 要打开的地址
	 * @param headType 标题栏类型
	 * @return 生成的 Intent
	 */
	public static Intent createBrowserIntent(String url, int headType) {
		// Uses the app's own browser action; the receiving screen reads the address from EXTRA_URL
		// and the header type from EXTRA_HEAD_TYPE.
		Intent intent = new Intent();
		intent.setAction(ACTION_BROWSER);
		intent.putExtra(EXTRA_URL, url);
		intent.putExtra(EXTRA_HEAD_TYPE, headType);
		return intent;
	} 
}
