/*
 * Copies WebView page events into BrowserActivity: each page title goes to the title view and load
 * progress to the progress bar, and reaching 100 starts a BrowserHideRunnable thread.
 */
package com.cyvotec.flow360.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient
{
	final BrowserActivity activity;

	BrowserChromeClient(BrowserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView paramWebView, String title)
	{
		super.onReceivedTitle(paramWebView, title);
		// Titles longer than nine characters are cut, so a twelve-character title shows its first
		// nine characters followed by "...".
		if (title.length() > 9)
		{
			this.activity.titleView.setText(title.substring(0, 9) + "...");
		} else
		{
			this.activity.titleView.setText(title);
		}
	}

	@Override
	public void onProgressChanged(WebView view, int progress)
	{
		System.out.println("progress:" + progress);
		this.activity.progressBar.setProgress(progress);
		// Secondary progress runs ten ahead, so at 95 it is set to 105, which the bar clamps to
		// its maximum.
		this.activity.progressBar.setSecondaryProgress(progress+10);
		if (progress == 100)
			new Thread(new BrowserHideRunnable(this)).start();
	}
}
