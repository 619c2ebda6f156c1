package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.ResourceProvider;
import com.cyvotec.flow360.model.ConfigKey;

/**
 * 关于红包（网页）。带 "url" 打开时是扫码得到的链接，加载完提示只支持卡券或红包二维码；
 * 否则打开"怎样发红包"说明页。
 */
public class AboutRedBage extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutredbage);
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new JsAlertClient(this));
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			webView.setWebViewClient(new QrHintWebViewClient(this));
		} else {
			url = ResourceProvider.getInstance(this).getUrl(ConfigKey.HOWSENDREDENVELOPE);
			webView.setWebViewClient(new AboutRedBageWebClient(this));
		}
		webView.loadUrl(url);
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
