/*
 * Runs the password step of registration. onCreate copies the jump flag, user id, key,
 * set-password flag, phone number and verify code from the Intent, then builds the views and the
 * handler. Submit validates the password, shows a loading dialog and runs RegisterTask2 on a new
 * thread. The eye icon switches the field between masked and plain text.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.InputValidator;
import com.cyvotec.flow360.util.ToastUtil;

public class RegisterPassword extends Activity implements View.OnClickListener {

	private TextView titleText;
	private EditText passwordEdit;
	private Button submitButton;
	private ImageView showPasswordIcon;
	String password;
	String phoneNumber;

	public static final String CLEAR_TASK = ".clear.task";
	/**
	 * True while the next tap on the eye icon will reveal the password; it starts true and
	 * setPasswordVisible flips it on every call.
	 */
	private boolean passwordHidden = true;
	private boolean jumpToMain = false;
	private String key;
	private int uuid;
	private String setPwdFlag;
	private String verifyCode;
	LoadingDialog progressHelper;
	Handler handler;
	private final String tag = "Flow360-RegisterPassword";
	private TextView subtitleText;
	private TextView hintText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_password);
		progressHelper = new LoadingDialog();

		Intent intent = getIntent();
		jumpToMain = intent.getBooleanExtra("isJumpMain", false);
		// Missing extras fall back to -1 for uuid and false for the jump flag; missing string
		// extras stay null.
		uuid = intent.getIntExtra("uuid", -1);
		key = intent.getStringExtra("key");
		setPwdFlag = intent.getStringExtra("login_toSetPwd");
		phoneNumber = intent.getStringExtra("phoneNumber");
		verifyCode = intent.getStringExtra("verifycode");
		Log.d(tag, "phoneNumber:" + phoneNumber);
		initViews();
		handler = new RegisterPasswordHandler(this);
	}

	// 初始化

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_register_03);
		titleText.setTypeface(WelcomeActivity.fontTypeface);
		passwordEdit = (EditText) findViewById(R.id.in_et_pwd);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		showPasswordIcon = (ImageView) findViewById(R.id.isShowPassward);
		showPasswordIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		passwordEdit.setTypeface(WelcomeActivity.fontTypeface);
		hintText = (TextView) findViewById(R.id.tv_register_01);
		subtitleText = (TextView) findViewById(R.id.tv_register_02);
		submitButton.setTypeface(WelcomeActivity.fontTypeface);
		hintText.setTypeface(WelcomeActivity.fontTypeface);
		subtitleText.setTypeface(WelcomeActivity.fontTypeface);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			password = passwordEdit.getText().toString();

			// A password failing the validator only shows the toast; no thread starts and the
			// dialog stays hidden.
			if (InputValidator.isValidPassword(password)) {
				progressHelper.show(this);
				new Thread(new RegisterTask2(this)).start();
			} else {
				ToastUtil.showToast(RegisterPassword.this, "密码必须为6位数字");
			}
			break;
		case R.id.isShowPassward:
			// Passing the field itself makes the icon a toggle, because setPasswordVisible flips
			// the field after each call.
			setPasswordVisible(passwordHidden);
			break;
		default:
			break;
		}
	}

	private void savePassword(String password, String phoneNumber) {
		new Thread(new RegisterWithPasswordTask(this, password, phoneNumber))
				.start();
	}

	// 显示内容

	public void setPasswordVisible(boolean isShowPassward) {
		// Example: starting with passwordHidden true, the first tap shows plain text and the show
		// icon and sets the field to false; the next tap masks the text, shows the conceal icon
		// and sets it back to true.
		if (isShowPassward) {
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			showPasswordIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.password_show));
		} else {
			passwordEdit
					.setTransformationMethod(PasswordTransformationMethod.getInstance());
			showPasswordIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.password_conceal));
		}
		this.passwordHidden = !passwordHidden;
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
