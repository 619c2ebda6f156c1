/*
 * Help screen that lists answers from HelpListAdapter and loads the configured help page into a
 * WebView. The page request carries a header holding the stored user id passed through
 * CryptoHelper.encrypt, and the feedback button opens UsersFeedbackActivity.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.HelpListAdapter;
import com.cyvotec.flow360.common.ResourceProvider;
import com.cyvotec.flow360.model.ConfigKey;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.CryptoHelper;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class HelpAndFeedbackActivity extends Activity implements
		View.OnClickListener {
	private Button feedbackButton;
	private ListView answerList;
	private WebView answerWebView;
	private int userId;
	private String helpUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_feedback);

		// Read before initViews because loadHelpUrl puts it in the request header; -1 when no id
		// is stored.
		userId = PreferenceStore.getInt2(this,
				"property_name",
				"key_uuid", -1);
		initViews();
	}

	private void initViews() {
		feedbackButton = (Button) findViewById(R.id.btn_userFeedBack);
		feedbackButton.setTypeface(WelcomeActivity.fontTypeface);
		feedbackButton.setOnClickListener(this);
		answerList = (ListView) findViewById(R.id.answerList);
		HelpListAdapter helpListAdapter = new HelpListAdapter(this);
		answerList.setAdapter(helpListAdapter);
		helpUrl = ResourceProvider.getInstance(this).getUrl(ConfigKey.HELP_URL);
		answerWebView = (WebView) findViewById(R.id.answer_WebView);
		WebSettings settings = answerWebView.getSettings();
		// JavaScript and a wide viewport are enabled so the help page runs its scripts and uses
		// its own viewport width.
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		// Connectivity is checked only once here; when offline the page is never loaded on this
		// screen, and only a toast is shown.
		if (CommonUtils.isNetworkConnected(this)) {
			loadHelpUrl(helpUrl);
		} else {
			 ToastUtil.show(HelpAndFeedbackActivity.this,"无网络连接，请检查是否设置网络！");
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_userFeedBack:
			startActivity(new Intent(this, UsersFeedbackActivity.class));
			break;
		default:
			break;
		}

	}
	

	private void loadHelpUrl(String helpUrl) {
		// HelpWebViewClient is set before loadUrl so it handles this first load too.
		answerWebView.setWebViewClient(new HelpWebViewClient(this));
		try {
			Map<String, String> head = new HashMap<String, String>();
			// The user id's decimal text is what gets encrypted, so id 42 yields the UTF-8 bytes
			// of "42" and a missing id yields "-1".
			head.put("flow360_private_key", CryptoHelper.encrypt("", (userId + "").getBytes("utf-8")));
			answerWebView.loadUrl(helpUrl, head);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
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
