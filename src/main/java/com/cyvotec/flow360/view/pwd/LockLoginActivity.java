/*
 * Hosts the gesture lock screen for the user whose id is stored in preferences, with -1 when none
 * is stored. onCreate reads that id and the jumpAction extra and hands this activity to the click
 * and gesture listeners. onStart then shows either a prompt to set a gesture or the gesture pad,
 * depending on whether passwordView.hasPassword reports the stored gesture as blank.
 */
package com.cyvotec.flow360.view.pwd;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.util.PreferenceStore;

public class LockLoginActivity extends Activity {
	LocusPassWordView passwordView;
	private TextView forgetView;
	/**
	 * Shows text information on the phone.
	 */
	private Toast toast;
	String jumpAction;
	int uuid;

	/**
	 * Reuses one Toast, so a new message replaces the text on screen instead of queuing another
	 * toast.
	 */
	final void showToast(CharSequence message) {
		if (toast == null) {
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		} else {
			toast.setText(message);
		}
		toast.show();
	}

	public final static int MODE_CHECK = 0;
	public final static int MODE_SET = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		uuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);//查询当前登陆用户的id
		jumpAction = getIntent().getStringExtra("jumpAction");
		forgetView = (TextView) findViewById(R.id.textView_forget);
		passwordView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
		forgetView.setOnClickListener(new LoginJumpListener(this));
		passwordView.setListener(new LockPasswordListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		View tvNoSetPassword = findViewById(R.id.tvNoSetPassword);
		TextView login_toast = (TextView) findViewById(R.id.login_toast);
		TextView textView_ok = (TextView) findViewById(R.id.textView_ok);
		// hasPassword is true when the stored gesture is blank, so this branch hides the pad,
		// shows the prompt and lets the user go to setup.
		if (passwordView.hasPassword(uuid)) {
			passwordView.setVisibility(View.GONE);
			// 没有设置密码跳转设置界面
			tvNoSetPassword.setVisibility(View.VISIBLE);
			login_toast.setText("请先绘制手势密码");
			tvNoSetPassword.setOnClickListener(new SetPasswordJumpListener(this));
		} else {
			login_toast.setVisibility(View.GONE);
			passwordView.setVisibility(View.VISIBLE);
			textView_ok.setVisibility(View.VISIBLE);
			tvNoSetPassword.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	};

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
