/*
 * Back button of the in-app browser: it goes back one page while the WebView has history, and
 * otherwise closes BrowserActivity.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class BrowserBackClickListener implements View.OnClickListener
{
	final BrowserActivity activity;

	BrowserBackClickListener(BrowserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (this.activity.webView.canGoBack())
		{
			this.activity.webView.setTag(true);
			this.activity.webView.goBack();
		} else
		{
			this.activity.finish();
		}
	}
}
