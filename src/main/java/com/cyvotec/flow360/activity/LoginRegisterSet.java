package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.LoadingDialog;

/**
 * 登录时号码尚未注册(结果码10): 为该号码设置6位数字密码并注册。
 */
public class LoginRegisterSet extends Activity {

	String phoneNumber;
	EditText pwdEditText;
	EditText inviteEditText;
	LoadingDialog progressHelper;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginregisterset);
		progressHelper = new LoadingDialog();
		handler = new RegisterHandler(this);
		phoneNumber = getIntent().getStringExtra("phoneNumber");
		((TextView) findViewById(R.id.tvShowPhoneNumber)).setText(phoneNumber);
		pwdEditText = (EditText) findViewById(R.id.etPassword);
		inviteEditText = (EditText) findViewById(R.id.et_phoneNumber_invite);
		findViewById(R.id.bt_registered_01).setOnClickListener(new RegisterClickListener2(this));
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
