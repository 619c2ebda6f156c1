/*
 * Shows the page named by the intent's url extra in a WebView, with a loading dialog opened at
 * start and a close button handled by DetailCloseListener.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.common.WebJsInterface;

public class DetailDescriptionActivity extends Activity {

	private WebView webView;
	private ImageView closeButton;
	TextView titleText;
	LoadingDialog loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preferential_details);
		loader = new LoadingDialog();
		loader.show(this);
		this.titleText = ((TextView) findViewById(R.id.tv_nic_01));
		titleText.setTypeface(WelcomeActivity.fontTypeface);
		this.webView = ((WebView) findViewById(R.id.webView));
		// With JavaScript on, page scripts can call the WebJsInterface object through the global
		// name flow360.
		this.webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new WebJsInterface(this),
				"flow360");
		System.out.println("@@@@@@@@@@" + this.getIntent().getStringExtra("url"));
		DetailWebChromeClient myWebChromeClient = new DetailWebChromeClient(this);
		// Both the chrome client and the view client get this activity.
		webView.setWebChromeClient(myWebChromeClient);
		this.webView.setWebViewClient(new DetailWebViewClient(this));
		webView.loadUrl(getIntent().getStringExtra("url"));
		this.closeButton = ((ImageView) findViewById(R.id.imgClose));
		closeButton.setOnClickListener(new DetailCloseListener(this));
	}
}
