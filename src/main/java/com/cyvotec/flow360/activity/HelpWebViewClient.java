/*
 * Loads each link tapped on the help page into the same WebView and returns true, so the URL is
 * handled there.
 */
package com.cyvotec.flow360.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient {
	final HelpAndFeedbackActivity activity;
	HelpWebViewClient(HelpAndFeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override 
    public boolean shouldOverrideUrlLoading(WebView view, String url) { 
          view.loadUrl(url);                    
           return true; 
    }
}
