/*
 * Methods marked @JavascriptInterface can be called by page script once this object is added to a
 * WebView; close finishes the host Activity, so the Context passed in must be an Activity.
 */
package com.cyvotec.flow360.common;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

public class WebJsInterface {
	private Context context;
	Activity activity;

	public WebJsInterface(Context context) {
		this.context = context;
		activity = (Activity) context;
	}
	
	@JavascriptInterface
	public void close(){
		activity.finish();
	}
	
	@JavascriptInterface
	public void onEvent(int eventId){
		
	}

}
