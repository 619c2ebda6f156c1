/*
 * Runs the feedback screen. onCreate reads the stored user id, binds the views and builds a JSON
 * payload of phone information for that id. The submit button puts the typed text into that
 * payload under content, checks its length and starts FeedbackSubmitRunnable on a new thread. The
 * two contact labels copy their own text to the clipboard. The JSON object is built once and
 * reused, so each submit overwrites the same content key.
 */
package com.cyvotec.flow360.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.util.PhoneInfoReporter;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈.
 */
public class UsersFeedbackActivity extends Activity implements View.OnClickListener {
	private EditText et_users_01;
	private Button bt_users_01;
	private TextView tv_users_01;
	private TextView tv_users_02, tv_users_05;
	private TextView tv_users_03, tv_users_04, tv_users_06;
	JSONObject fbjsonObject;
	Handler handler_result = new FeedbackHandler(this);
	/**
	 * Holds -1 when no uuid has been saved.
	 */
	int useruid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.users_feedback);
		// -1 is the default when no uuid is stored, and it is passed to PhoneInfoReporter
		// unchanged.
		useruid = PreferenceStore.getInt2(UsersFeedbackActivity.this,
				"property_name", "key_uuid", -1);
		initViews();

	}

	private void initViews() {
		et_users_01 = (EditText) findViewById(R.id.et_users_01);
		bt_users_01 = (Button) findViewById(R.id.bt_users_01);
		tv_users_01 = (TextView) findViewById(R.id.tv_users_01);
		tv_users_02 = (TextView) findViewById(R.id.tv_users_02);
		tv_users_03 = (TextView) findViewById(R.id.tv_users_03);
		tv_users_04 = (TextView) findViewById(R.id.tv_users_04);
		tv_users_05 = (TextView) findViewById(R.id.tv_users_05);
		tv_users_06 = (TextView) findViewById(R.id.tv_users_06);
		tv_users_02.setOnClickListener(this);
		tv_users_05.setOnClickListener(this);
		et_users_01.setTypeface(WelcomeActivity.fontTypeface);
		bt_users_01.setTypeface(WelcomeActivity.fontTypeface);
		tv_users_01.setTypeface(WelcomeActivity.fontTypeface);
		tv_users_02.setTypeface(WelcomeActivity.fontTypeface);
		tv_users_03.setTypeface(WelcomeActivity.fontTypeface);
		tv_users_04.setTypeface(WelcomeActivity.fontTypeface);
		tv_users_05.setTypeface(WelcomeActivity.fontTypeface);
		tv_users_06.setTypeface(WelcomeActivity.fontTypeface);
		bt_users_01.setOnClickListener(this);
		// The payload is built here once, so its device details reflect the moment the screen
		// opened, not the moment of submit.
		PhoneInfoReporter reporter = new PhoneInfoReporter(this, useruid, 1);
		fbjsonObject = reporter.buildJson();
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bt_users_01:
			String feedback_contentString;
			try {
				feedback_contentString = et_users_01.getText().toString();
				// content is written before validation, so rejected text stays in the JSON object
				// until the next tap overwrites it.
				fbjsonObject.put("content", feedback_contentString);
				// Allowed lengths are 5 through 200 characters inclusive. For example, 4
				// characters are rejected, while 5 and 200 pass.
				if (feedback_contentString.length() < 5
						|| feedback_contentString.length() > 200
						|| feedback_contentString == null) {
					ToastUtil.show(this,"输入文字的长度必须大于5，小于200");
					return;
				}
				new Thread(new FeedbackSubmitRunnable(this)).start();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_users_02:
			ClipboardManager cm2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cm2.setText(tv_users_02.getText().toString());
			ToastUtil.show(UsersFeedbackActivity.this,"QQ群号码复制成功！");
			break;
		case R.id.tv_users_05:
			ClipboardManager cm5 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cm5.setText(tv_users_05.getText().toString());
			ToastUtil.show(UsersFeedbackActivity.this,"微信服务号码复制成功！");
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The analytics session is paired with the onPause call below, so each visible period is
		// counted.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

}
