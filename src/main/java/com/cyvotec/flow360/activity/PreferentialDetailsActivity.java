/*
 * Shows the web page for the URL in the url extra, with JavaScript enabled, in a title-less window
 * sized to the display. A loading dialog is shown before loading starts. Both the chrome client
 * and the web view client are built with this activity, and the close image is handled by its own
 * listener.
 */
package com.cyvotec.flow360.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.LoadingDialog;

import java.util.Timer;

public class PreferentialDetailsActivity extends Activity{

	WebView webView;
	Timer timer;
	LoadingDialog helper ;
	long displayDelay = 5000L;
	Handler handler = new Handler();
	TextView titleView;
	private ImageView closeButton;
	@Override
	@SuppressLint("JavascriptInterface")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since a window feature cannot be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.preferential_details);
		helper = new LoadingDialog();
		titleView = (TextView) findViewById(R.id.tv_nic_01);
		helper.show(this);
		Display display = getWindowManager().getDefaultDisplay();   
	    WindowManager.LayoutParams lp = getWindow().getAttributes();   
	    // Copies the display size into the window attributes so the window fills the screen.
	    lp.height = display.getHeight();   
	    lp.width = display.getWidth();   
	    getWindow().setAttributes(lp); 
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		System.out.println("@@@@@@@@@@"+getIntent().getStringExtra("url"));
		TitleWebChromeClient titleWebChromeClient = new TitleWebChromeClient(
				this);
		webView.setWebChromeClient(titleWebChromeClient);
		webView.setWebViewClient(new PageTimeoutWebViewClient(this));
		String url = getIntent().getStringExtra("url");
		webView.loadUrl(url);
		
		//关闭
		closeButton = (ImageView) findViewById(R.id.imgClose);
		closeButton.setOnClickListener(new FinishClickListener(this));
		
	}
			
}
