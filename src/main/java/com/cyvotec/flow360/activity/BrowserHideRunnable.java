package com.cyvotec.flow360.activity;

/**
 * Waits a moment after the page has loaded, then hides the progress bar on the UI thread.
 */
class BrowserHideRunnable implements Runnable
{
	final BrowserChromeClient chromeClient;

	BrowserHideRunnable(BrowserChromeClient chromeClient)
	{
		this.chromeClient = chromeClient;
	}

	@Override
	public void run()
	{
		try
		{
			Thread.sleep(300);
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		this.chromeClient.activity.runOnUiThread(new BrowserHideProgressRunnable(this));
	}
}
