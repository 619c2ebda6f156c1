package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.util.ShareHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用内浏览器：打开 browser_url，标题取网页标题，可返回、关闭、分享当前网页
 */
public class BrowserActivity extends Activity {

	ProgressBar progressBar;
	ShareHelper shareHelper;
	TextView titleView;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);
		String url = getIntent().getStringExtra(IntentFactory.EXTRA_URL);
		int headType = getIntent().getIntExtra(IntentFactory.EXTRA_HEAD_TYPE, 0);
		shareHelper = new ShareHelper(this, com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share"));
		titleView = (TextView) findViewById(R.id.tv_titlepage);
		titleView.setTypeface(WelcomeActivity.fontTypeface);
		progressBar = (ProgressBar) findViewById(R.id.progress_horizontal);
		findViewById(R.id.lin_imgGoBack).setOnClickListener(new BrowserBackClickListener(this));
		findViewById(R.id.llt_close).setOnClickListener(new BrowserCloseClickListener(this));
		View shareLayout = findViewById(R.id.layout_rightText);
		shareLayout.setOnClickListener(new BrowserShareClickListener(this));
		// 标题栏类型 0 带分享按钮，其它只有返回和关闭
		if (headType != 0) {
			shareLayout.setVisibility(View.GONE);
		}
		webView = (WebView) findViewById(R.id.myWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new BrowserChromeClient(this));
		webView.loadUrl(url);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
