/*
 * Closes BrowserActivity at once, whatever back history the WebView has.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class BrowserCloseClickListener implements View.OnClickListener
{
	final BrowserActivity activity;

	BrowserCloseClickListener(BrowserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.finish();
	}
}
