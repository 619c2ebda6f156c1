/*
 * Runs the code-check step of registration. It shows the phone number passed in the Intent and
 * starts a countdown thread from a stored end time. It then lets the user resend the code, ask for
 * a voice code, or submit the entered code. Submitting checks the code's format locally, shows a
 * loading dialog and runs CheckRegisterTask on a new thread. Each of these actions starts its own
 * thread, and the handler is created in onCreate before the countdown starts.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.InputValidator;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

public class RegisterCheckCode extends Activity implements View.OnClickListener {

	private TextView tipOneText;
	private TextView tipTwoText;
	private TextView tipThreeText;
	TextView voiceCodeText;
	TextView reGetCodeText;
	private Button nextButton;
	TextView limitTimeText;
	private TextView phoneNumberText;
	private EditText codeEdit;
	String phoneNumber;
	String sentCode;
	String inputCode;

	LoadingDialog progressHelper;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_checkcode);
		progressHelper = new LoadingDialog();
		Intent intent = getIntent();
		// Read before initViews, which copies it into the on-screen number label.
		phoneNumber = intent.getStringExtra("phoneNumber");

		initViews();
		// Assigned before startCountdown, so the handler field is already set when the countdown
		// thread starts.
		handler = new RegisterCheckCodeHandler(this);
		startCountdown();
	}

	private void requestCode(int uuid) {
		TrafficDataDao.loadUserTel(this, uuid);
		new Thread(new SyncTimeTask2(this)).start();
		TrafficDataDao.saveAmountOptions(this);
	}

	/* ============================================================初始化 */

	private void initViews() {
		voiceCodeText = (TextView) findViewById(R.id.voice_code);
		voiceCodeText.setOnClickListener(this);
		limitTimeText = (TextView) findViewById(R.id.tv_showLimitTime);
		reGetCodeText = (TextView) findViewById(R.id.tv_reGetVerifyCode);
		phoneNumberText = (TextView) findViewById(R.id.tvShowPhoneNumber);
		phoneNumberText.setText(phoneNumber);
		reGetCodeText.setOnClickListener(this);
		nextButton = (Button) findViewById(R.id.btn_nextStep);
		nextButton.setOnClickListener(this);
		codeEdit = (EditText) findViewById(R.id.etVerifyCode);
		tipOneText = (TextView) findViewById(R.id.tv_checkcode_01);
		tipTwoText = (TextView) findViewById(R.id.tv_checkcode_02);
		tipThreeText = (TextView) findViewById(R.id.tv_checkcode_03);
		nextButton.setTypeface(WelcomeActivity.fontTypeface);
		voiceCodeText.setTypeface(WelcomeActivity.fontTypeface);
		limitTimeText.setTypeface(WelcomeActivity.fontTypeface);
		reGetCodeText.setTypeface(WelcomeActivity.fontTypeface);
		phoneNumberText.setTypeface(WelcomeActivity.fontTypeface);
		codeEdit.setTypeface(WelcomeActivity.fontTypeface);
		tipOneText.setTypeface(WelcomeActivity.fontTypeface);
		tipTwoText.setTypeface(WelcomeActivity.fontTypeface);
		tipThreeText.setTypeface(WelcomeActivity.fontTypeface);
	}

	/** 验证码 */

	final void startCountdown() {
		// The stored end time defaults to 0 when absent, and CountdownTask3 receives it unchanged.
		long endTime = PreferenceStore.getLong2(this,
				"property_name",
				"key_getverifycodelimit_overtime", 0L);

		new Thread(new CountdownTask3(this, endTime)).start();
	}

	/** ＵＩ事件监听 */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reGetVerifyCode:
			// Resend runs without a loading dialog, unlike the submit path.
			new Thread(new ResendVerifyCodeTask(this)).start();
			break;
		case R.id.voice_code:
			System.out.println("@@@@click@@");
			// Two separate threads start back to back, so the lock task and the code request run
			// with no ordering between them.
			requestVoiceCall();
			sendVerifyCode(phoneNumber);

			break;
		case R.id.btn_nextStep:
			inputCode = codeEdit.getText().toString();
			// Only codes that pass the local format check reach CheckRegisterTask; others get a
			// toast and no loading dialog.
			if (InputValidator.isValidVerifyCode(inputCode)) {
				progressHelper.show(this);
				new Thread(new CheckRegisterTask(this)).start();

			} else {
				ToastUtil.showToast(RegisterCheckCode.this, "验证码格式有误");
			}
			break;
		default:
			break;
		}

	}

	private void requestVoiceCall() {
		new Thread(new ButtonLockTask(this)).start();
	}

	private void sendVerifyCode(String phoneNumber) {
		new Thread(new VerifyCodeTask(this, phoneNumber)).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the voice-code label each time the screen resumes.
		voiceCodeText.setText("");
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
