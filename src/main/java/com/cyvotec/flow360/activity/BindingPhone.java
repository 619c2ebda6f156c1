package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.util.InputValidator;
import com.cyvotec.flow360.util.ToastUtil;

/**
 * 绑定手机: 发送验证码, 60秒倒计时, 校验验证码, 通过后由个人信息页面绑定。
 */
public class BindingPhone extends Activity implements View.OnClickListener {

	Handler handler;
	EditText phoneEdit;
	EditText codeEdit;
	TextView getCodeText;
	TextView timeText;
	String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.binding_phone);
		handler = new BindingPhoneHandler(this);
		phoneEdit = (EditText) findViewById(R.id.binding_intserttel);
		codeEdit = (EditText) findViewById(R.id.binding_intsertcode);
		getCodeText = (TextView) findViewById(R.id.binding_getcode);
		timeText = (TextView) findViewById(R.id.binding_time);
		getCodeText.setOnClickListener(this);
		findViewById(R.id.binding_bt_OK).setOnClickListener(this);
		findViewById(R.id.binding_exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.binding_getcode:
			phone = phoneEdit.getText().toString().trim();
			if (InputValidator.isValidPhoneNumber(phone)) {
				new Thread(new PhoneBindTask(this, phone)).start();
			} else {
				ToastUtil.show(this, "电话号码不符合条件");
			}
			break;
		case R.id.binding_bt_OK:
			phone = phoneEdit.getText().toString().trim();
			String code = codeEdit.getText().toString().trim();
			if (!InputValidator.isValidPhoneNumber(phone)) {
				ToastUtil.show(this, "电话号码不符合条件");
			} else if (!InputValidator.isValidVerifyCode(code)) {
				ToastUtil.show(this, "验证码格式有误");
			} else {
				new Thread(new BindingPhoneRunnable(this, phone, code)).start();
			}
			break;
		case R.id.binding_exit:
			finish();
			break;
		default:
			break;
		}
	}

	/** 验证码已发送: 开始60秒倒计时 */
	void startCountdown() {
		new Thread(new CountdownRunnable(this, System.currentTimeMillis() + 60000L)).start();
	}

	/** 验证码正确: 交给个人信息页面绑定号码并同步, 结果在那边提示 */
	void bindVerifiedPhone() {
		PersonalInformationActivity.boundPhone = phone;
		if (PersonalInformationActivity.handler instanceof PersonalInfoHandler) {
			PersonalInformationActivity owner = ((PersonalInfoHandler) PersonalInformationActivity.handler).activity;
			owner.bindPhone(owner);
		}
		finish();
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
