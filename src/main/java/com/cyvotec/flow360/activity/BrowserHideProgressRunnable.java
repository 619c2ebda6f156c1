/*
 * Hides the browser's progress bar, reaching BrowserActivity through the hide runnable's Chrome
 * client.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class BrowserHideProgressRunnable implements Runnable
{
	final BrowserHideRunnable runnable;

	BrowserHideProgressRunnable(BrowserHideRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public void run()
	{
		this.runnable.chromeClient.activity.progressBar.setVisibility(View.GONE);
	}
}
