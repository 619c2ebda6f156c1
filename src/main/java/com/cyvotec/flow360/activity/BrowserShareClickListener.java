/*
 * Shares the current page through the activity's shareHelper, passing the title view text
 * (possibly cut to nine characters plus "..."), a fixed message and the WebView's current URL.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class BrowserShareClickListener implements View.OnClickListener
{
	final BrowserActivity activity;

	BrowserShareClickListener(BrowserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.shareHelper.share(this.activity.titleView.getText()
				.toString(), "嗨，大家好，我是阿明…………",
				this.activity.webView.getUrl());
	}
}
