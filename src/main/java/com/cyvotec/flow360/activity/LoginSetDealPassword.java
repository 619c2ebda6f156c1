package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.InputValidator;
import com.cyvotec.flow360.util.ToastUtil;

/**
 * 登录后还没有交易密码(pstatu为0): 设置6位数字交易密码。
 * 设置期间 updatePasswd 用登录返回的 key 加密(lastKey, AccessService 读取)。
 */
public class LoginSetDealPassword extends Activity implements View.OnClickListener {

	/** 登录返回、尚未生效的密钥; 设置成功后清空 */
	public static String lastKey = "";

	String key;
	int uuid;
	boolean isJumpMain;
	String password;
	LoadingDialog progressHelper;
	Handler handler;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginset_password);
		progressHelper = new LoadingDialog();
		handler = new SetPasswordHandler(this);
		Intent intent = getIntent();
		key = intent.getStringExtra("key");
		uuid = intent.getIntExtra("uuid", -1);
		isJumpMain = intent.getBooleanExtra("isJumpMain", false);
		lastKey = key == null ? "" : key;
		passwordEdit = (EditText) findViewById(R.id.etPassword);
		findViewById(R.id.btnSubmit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		password = passwordEdit.getText().toString();
		if (InputValidator.isValidDealPassword(password)) {
			progressHelper.show(this);
			new Thread(new SetPasswordTask(this)).start();
		} else {
			ToastUtil.show(this, "密码必须为6位数字");
		}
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
