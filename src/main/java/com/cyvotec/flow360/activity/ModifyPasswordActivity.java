package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.cyvotec.flow360.R;

/**
 * 短信验证通过后(MotifyPayforPasswordActivity)设置新的6位交易密码。
 */
public class ModifyPasswordActivity extends Activity {

	String password;
	EditText passwordEditText;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password);
		handler = new ModifyPasswordHandler(this);
		passwordEditText = (EditText) findViewById(R.id.etPassword);
		passwordEditText.setHint("请输入6位数字交易密码");
		findViewById(R.id.btnSubmit_).setOnClickListener(new ModifyPasswordSubmitListener(this));
	}

	/** 提交新交易密码 */
	void submitPassword() {
		new Thread(new UpdatePasswordTask(this)).start();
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
