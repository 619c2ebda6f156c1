package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.common.ResourceProvider;
import com.cyvotec.flow360.model.ConfigKey;

/**
 * 兑换好礼（礼品商店网页）：标题取网页标题，加载完关闭进度框。
 */
public class GiftExchangeActivity extends Activity {

	private WebView webView;
	private ImageView closeButton;
	TextView titleText;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preferential_details);
		loadingDialog = new LoadingDialog();
		loadingDialog.show(this);
		titleText = (TextView) findViewById(R.id.tv_nic_01);
		titleText.setTypeface(WelcomeActivity.fontTypeface);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new GiftExchangeChromeClient(this));
		webView.setWebViewClient(new GiftExchangeWebClient(this));
		String url = getIntent().getStringExtra("url");
		if (url == null) {
			url = ResourceProvider.getInstance(this).getUrl(ConfigKey.EXCHANGE_GIFT_EXPLANATION);
		}
		webView.loadUrl(url);
		closeButton = (ImageView) findViewById(R.id.imgClose);
		closeButton.setOnClickListener(new GiftExchangeCloseListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
