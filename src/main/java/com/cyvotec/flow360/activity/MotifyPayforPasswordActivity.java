/*
 * Resets the payment password through a verification code for the phone number passed in the
 * intent as telNumber. Tapping the get-code text swaps it for a countdown label. It then starts
 * CountdownTask2, with a deadline sixty seconds ahead, and VerifyPayCodeTask, each on its own
 * thread. The voice-code text starts PayCodeCountdownLockTask and SendPayCodeTask instead.
 * Submitting goes through PayCodeSubmitListener, and modifyPayPassword runs ChangePayPasswordTask
 * off the main thread.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.view.TitleBarWithHome;
import com.umeng.analytics.MobclickAgent;

/**
 * 忘记交易密码。
 * 
 */
public class MotifyPayforPasswordActivity extends Activity implements
		View.OnClickListener {
	private TitleBarWithHome titleBar;
	String telNumber;
	String verifyCode;
	private EditText telNumberInput;
	EditText verifyCodeInput;
	private TextView payforText1;
	private TextView payforText2;
	private TextView payforText3;
	private TextView payforText4;
	/**
	 * Assigned at the end of onCreate, after initViews; clicks are delivered only after onCreate
	 * returns, so it is already set when a click starts a task.
	 */
	Handler handler;
	TextView getCodeButton;
	private Button submitButton;
	private ImageView closeImage;
	TextView voiceCodeButton;
	TextView limitTimeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		telNumber = intent.getStringExtra("telNumber");
		setContentView(R.layout.modify_payfor_password);
		initViews();
		handler = new PayCodeHandler(this);
	}

	private void initViews() {
		titleBar = (TitleBarWithHome) findViewById(R.id.titleBarWithHome);
		titleBar.setTitle("");
		telNumberInput = (EditText) findViewById(R.id.tvTelNumber);
		// The number is shown editable, with the cursor after its last character. Both code
		// requests send the intent's telNumber, not the field's current text.
		telNumberInput.setText(telNumber);
		telNumberInput.setSelection(telNumberInput.getText().length());
		closeImage = (ImageView) findViewById(R.id.imgClose);
		limitTimeText = (TextView) findViewById(R.id.tv_showLimitTime);
		getCodeButton = (TextView) findViewById(R.id.tv_getVerifyCode);
		getCodeButton.setOnClickListener(this);
		verifyCodeInput = (EditText) findViewById(R.id.etVerityCode);
		payforText1 = (TextView) findViewById(R.id.tv_payfor_01);
		payforText2 = (TextView) findViewById(R.id.tv_payfor_02);
		payforText3 = (TextView) findViewById(R.id.tv_payfor_03);
		payforText4 = (TextView) findViewById(R.id.tv_payfor_04);
		voiceCodeButton = (TextView) findViewById(R.id.voice_code);
		voiceCodeButton.setOnClickListener(this);
		telNumberInput.setTypeface(WelcomeActivity.fontTypeface);
		payforText1.setTypeface(WelcomeActivity.fontTypeface);
		payforText2.setTypeface(WelcomeActivity.fontTypeface);
		payforText3.setTypeface(WelcomeActivity.fontTypeface);
		payforText4.setTypeface(WelcomeActivity.fontTypeface);
		voiceCodeButton.setTypeface(WelcomeActivity.fontTypeface);
		getCodeButton.setTypeface(WelcomeActivity.fontTypeface);
		limitTimeText.setTypeface(WelcomeActivity.fontTypeface);
		verifyCodeInput.setTypeface(WelcomeActivity.fontTypeface);
		submitButton = (Button) findViewById(R.id.buttonSubmit);
		submitButton.setTypeface(WelcomeActivity.fontTypeface);
		submitButton.setOnClickListener(new PayCodeSubmitListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 获取验证码按钮。
		case R.id.tv_getVerifyCode:
			// The get-code text is hidden and replaced by the countdown label, so it cannot be
			// tapped again while it stays hidden.
			limitTimeText.setVisibility(View.VISIBLE);
			limitTimeText.setText("");
			getCodeButton.setVisibility(View.GONE);
			startCountdown();
			requestSmsCode(telNumber);
			break;

		case R.id.voice_code:
			sendVoiceCode();
			requestVerifyCode(telNumber);
			break;

		}
	}
	
	private void sendVoiceCode() {
		new Thread(new PayCodeCountdownLockTask(this)).start();
	}

	private void requestVerifyCode(String telNumber) {
		new Thread(new SendPayCodeTask(this, telNumber))
		.start();
	}

	private void startCountdown() {
		// The task receives an absolute deadline (now plus 60000 ms, that is 60 seconds), not a
		// duration.
		long endTime = System.currentTimeMillis() + 60000L;
		new Thread(new CountdownTask2(this, endTime)).start();
	}


	private void requestSmsCode(String telNumber) {
		new Thread(new VerifyPayCodeTask(this, telNumber)).start();
	}

	final void modifyPayPassword(String newPayPassword, String confirmPayPassword) {
		// Both passwords are handed to ChangePayPasswordTask as typed; no check is made here
		// before the thread starts.
		new Thread(new ChangePayPasswordTask(this, newPayPassword, confirmPayPassword)).start();
	}

	// 友盟的方法for页面跳转，,调用这两个函数记录页面调用情况，以决定哪个函数是否被调用，将更加准确地统计用户行为
	@Override
	public void onResume() {
		super.onResume();
		// The voice-code label is reset on every resume, including the first one after onCreate.
		voiceCodeButton.setText("");
		MobclickAgent.onResume(this);
	}

	// 友盟的方法for页面跳转，,调用这两个函数记录页面调用情况，以决定哪个函数是否被调用，将更加准确地统计用户行为
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
