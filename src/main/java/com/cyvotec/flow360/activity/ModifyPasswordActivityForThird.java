/*
 * Lets the user set a new password. The account id comes from stored preferences when login_way is
 * "third_pwd" and from the launching intent otherwise. A typed password that passes InputValidator
 * is sent by ThirdPasswordUpdateTask on a background thread while a loading dialog shows. The eye
 * icon switches the field between masked and plain text. fetchData chains four Flow360Interface
 * sync calls for the same uuid, all reporting to one shared handler.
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
import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.InputValidator;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;
import com.cyvotec.flow360.view.TitleBarWithHome;
import com.umeng.analytics.MobclickAgent;

import java.net.SocketTimeoutException;

/**
 * 修改密码。
 * 
 */
public class ModifyPasswordActivityForThird extends Activity implements
		View.OnClickListener {
	private static final String TAG = "ModifyPasswordActivity";
	private TitleBarWithHome titleBar;
	com.cyvotec.flow360.common.LoadingDialog loadingHelper;
	EditText passwordInput;
	private ImageView eyeIcon;
	/**
	 * True while the field masks its text; it starts masked and only togglePasswordVisibility
	 * changes it.
	 */
	private boolean passwordHidden = true;
	private TextView hintOne;
	private TextView hintTwo;
	private TextView tipText;
	private TextView passwordLabel;
	private Button submitButton;
	private Intent intent;
	String loginWay;

	/**
	 * Account id used by every sync call in fetchData; -1 when neither preferences nor the intent
	 * supply one.
	 */
	int uuid;
	String password;
	/**
	 * Created at construction, before onCreate runs, and passed to every Flow360Interface call in
	 * fetchData, so their results all arrive at this one handler.
	 */
	Handler handler = new ThirdPasswordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_password);
		loadingHelper = new com.cyvotec.flow360.common.LoadingDialog();
		intent = this.getIntent();
		loginWay = intent.getStringExtra("login_way");
		initViews();
	}

	private void initViews() {
		titleBar = (TitleBarWithHome) findViewById(R.id.titleBarWithHome);
		tipText = (TextView) findViewById(R.id.modify_password_tv);
		// Putting the constant first keeps a missing login_way extra (null) on the else branch,
		// where the id is read from the intent instead of preferences.
		if ("third_pwd".equals(loginWay)) {
			tipText.setText("");
			titleBar.setTitle("");
			uuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		} else {
			tipText.setText("");
			titleBar.setTitle("");
			uuid = getIntent().getIntExtra("uuid", -1);
		}
		passwordLabel = (TextView) findViewById(R.id.modify_password_tv_password);
		passwordLabel.setText("");
		passwordInput = (EditText) findViewById(R.id.etPassword);
		eyeIcon = (ImageView) findViewById(R.id.imgEye);
		submitButton = (Button) findViewById(R.id.btnSubmit_);
		// The submit button reports to ThirdPasswordSubmitListener, not to this activity's
		// onClick, which receives the eye icon's clicks.
		submitButton.setOnClickListener(new ThirdPasswordSubmitListener(this));
		eyeIcon.setOnClickListener(this);
		hintOne = (TextView) findViewById(R.id.tv_modify_01);
		hintTwo = (TextView) findViewById(R.id.tv_modify_02);
		hintOne.setTypeface(WelcomeActivity.fontTypeface);
		hintTwo.setTypeface(WelcomeActivity.fontTypeface);
		submitButton.setTypeface(WelcomeActivity.fontTypeface);
		tipText.setTypeface(WelcomeActivity.fontTypeface);
		passwordLabel.setTypeface(WelcomeActivity.fontTypeface);
		passwordInput.setTypeface(WelcomeActivity.fontTypeface);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgEye:
			// Passing the current flag flips the state: while hidden (true) the call reveals the
			// text, while shown (false) it masks it again.
			togglePasswordVisibility(passwordHidden);
			break;
		case R.id.btnSubmit:
			password = passwordInput.getText().toString();
			// Only a password accepted by InputValidator reaches submitPassword; otherwise a toast
			// is shown and nothing is sent.
			if (InputValidator.isValidPassword(password)) {
				submitPassword();
			} else {
				ToastUtil.show(this, "交易密码格式有误");
			}
			Log.d("", "uuid=" + uuid);
			break;
		}
	}

	public void togglePasswordVisibility(boolean shouldBeExposed) {
		// true means reveal: plain text, the show icon, and passwordHidden set to false; false
		// restores masking and the conceal icon.
		if (shouldBeExposed) {
			passwordHidden = false;
			passwordInput
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			eyeIcon.setImageDrawable(this.getResources().getDrawable(
					R.drawable.password_show));
		} else {
			passwordHidden = true;
			passwordInput
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			eyeIcon.setImageDrawable(this.getResources().getDrawable(
					R.drawable.password_conceal));
		}
	}

	final void submitPassword() {
		loadingHelper.show(this);
		new Thread(new ThirdPasswordUpdateTask(this)).start();
	}

	public void fetchData() {
		try {
			Flow360Interface.syncUserInfo(this, uuid, handler);
			Flow360Interface.refreshBalance(this, uuid, handler);
			long lastUpdateTime = TrafficDataDao
					.getLastTrafficUpdateTime(this, uuid);
			// A stored time of zero or less counts as none, and a fixed positive starting value is
			// used so syncCoupons always gets a bound.
			if (lastUpdateTime <= 0) {
				lastUpdateTime = 20150101000000L;
			}
			Flow360Interface.syncCoupons(this, uuid, lastUpdateTime, handler, false);
			Flow360Interface.syncUserMessages(this, uuid, handler);
		} catch (SocketTimeoutException exception) {
			// A timeout in any of the four calls skips the calls after it; the error toast is
			// posted through handler instead of being shown from this thread.
			handler.post(new NetworkErrorToastTask(this));
		}
	}

	// 友盟的方法for页面跳转，调用这两个函数记录页面调用情况，以决定哪个函数是否被调用，将更加准确地统计用户行为
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	// 友盟的方法for页面跳转，调用这两个函数记录页面调用情况，以决定哪个函数是否被调用，将更加准确地统计用户行为
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
