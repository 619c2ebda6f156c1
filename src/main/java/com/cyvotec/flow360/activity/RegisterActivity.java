/*
 * Runs the first registration step: the user enters a phone number and an optional invite code,
 * and a full-screen popup asks them to confirm the number before a code is requested. Next-step
 * saves the invite code to preferences and validates the number. It then calls showPopup and
 * showPopupWindow, in that order because the latter writes into a view the former looks up. Submit
 * counts the tap, closes the popup, shows a loading dialog and starts SendVerifyCodeTask on a new
 * thread. The protocol line embeds a ProtocolSpan that opens ProtocolFlow360Activity.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.InputValidator;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

public class RegisterActivity extends Activity implements View.OnClickListener {
	private TextView titleText;
	private TextView protocolText;
	private EditText inviteEdit;
	private EditText phoneEdit;

	private Button nextButton;

	private PopupWindow popupWindow;
	private LayoutInflater inflater;
	private View popupView;
	private TextView popupText;
	private Button cancelButton;
	private Button submitButton;
	private TextView popupTitleText;
	String phoneNumber;
	TextView popupPhoneText;
	LoadingDialog progressHelper;
	Handler handler;
	private final String tag = "Flow360-RegisterActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_phone);
		progressHelper = new LoadingDialog();
		initViews();
		// The handler is created after initViews but before any click can start
		// SendVerifyCodeTask.
		handler = new RegisterHandler2(this);
	}

	/**
	 * Counts submit taps since the last onResume, which resets it to zero.
	 */
	int clickCount = 0;

	private void initViews() {
		inviteEdit = (EditText) findViewById(R.id.et_phoneNumber_invite);
		
		phoneEdit = (EditText) findViewById(R.id.et_phoneNumber);
		nextButton = (Button) findViewById(R.id.btn_nextStep);
		nextButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_register_01);
		inviteLabel = (TextView) findViewById(R.id.tv_register_invite);
		protocolText = (TextView) findViewById(R.id.tv_register_011);

		String startString = this.getResources().getString(
				R.string.register_head);
		String protocolString = this.getResources().getString(
				R.string.register_protocol);
		String endString = this.getResources().getString(R.string.register_end);

		// The span covers the whole protocol string, so only the middle part of the line built
		// below is clickable.
		SpannableString sp = new SpannableString(protocolString);
		sp.setSpan(new ProtocolSpan(protocolString, this), 0,
				protocolString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		protocolText.setText(startString);
		protocolText.append(sp);
		protocolText.append(endString);

		// Without a link movement method the TextView would not deliver taps to the ProtocolSpan.
		protocolText.setMovementMethod(LinkMovementMethod.getInstance());
		phoneEdit.setTypeface(WelcomeActivity.fontTypeface);
		inviteEdit.setTypeface(WelcomeActivity.fontTypeface);
		titleText.setTypeface(WelcomeActivity.fontTypeface);
		protocolText.setTypeface(WelcomeActivity.fontTypeface);
		inviteLabel.setTypeface(WelcomeActivity.fontTypeface);
		nextButton.setTypeface(WelcomeActivity.fontTypeface);
	}

	private TextView inviteLabel;

	/**
	 * Inflates a fresh popup layout on each call, so the listeners and popupPhoneText belong to
	 * the view about to be shown.
	 */
	private void showPopup() {
		inflater = LayoutInflater.from(this);
		popupView = inflater.inflate(R.layout.showflowpopup, null);
		popupText = (TextView) popupView.findViewById(R.id.txt);
		popupText.setTypeface(WelcomeActivity.fontTypeface);
		popupTitleText=(TextView) popupView.findViewById(R.id.tv_showflowpopup_01);
		popupTitleText.setTypeface(WelcomeActivity.fontTypeface);
		cancelButton = (Button) popupView.findViewById(R.id.btn_cancle);
		submitButton = (Button) popupView.findViewById(R.id.btn_submit);
		cancelButton.setTypeface(WelcomeActivity.fontTypeface);
		submitButton.setTypeface(WelcomeActivity.fontTypeface);
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		popupPhoneText = (TextView) popupView.findViewById(R.id.tv_phoneNumber);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_cancle:
			dismissPopup();
			break;
		case R.id.btn_submit:
			clickCount++;
			dismissPopup();
			// The loading dialog is shown on the UI thread before the background send task starts.
			progressHelper.show(this);
			new Thread(new SendVerifyCodeTask(this)).start();
			break;
		case R.id.btn_nextStep:
			phoneNumber = phoneEdit.getText().toString();

			// The invite code is stored before validation, so it is saved even when the number is
			// rejected.
			PreferenceStore.putString(this,
					"property_name", "key_invite",
					inviteEdit.getText().toString());
			if (InputValidator.isValidPhoneNumber(phoneNumber)) {
				showPopup();
				showPopupWindow(popupView);
				// The button's grandparent only supplies the window to attach to; CENTER with zero
				// offsets puts the popup in the middle.
				popupWindow.showAtLocation((View) v.getParent().getParent(),
						Gravity.CENTER, 0, 0);
			} else {
				ToastUtil.showToast(RegisterActivity.this, "电话号码不符合条件");
			}

			break;
		default:
			break;
		}

	}

	private void showPopupWindow(View view) {
		// Full-screen and focusable, so the popup takes input, and the soft keyboard resizes its
		// layout.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// phoneNumber was read earlier in the same click, so the popup echoes exactly the number
		// that was validated.
		popupPhoneText.setText(phoneNumber);
	}

	/**
	 * 取消弹出Dialog
	 */
	public void dismissPopup() {
		// Nulling the field makes a second call, such as cancel after a dismissal, do nothing.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	public class ProtocolSpan extends ClickableSpan {
		String text;
		Context context;

		public ProtocolSpan(String st, Context context) {
			text = st;
			this.context = context;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Sets only the colour and skips super.updateDrawState, so the link is drawn without
			// the default underline.
			ds.setColor(context.getResources().getColor(R.color.smallBule));
		}

		@Override
		public void onClick(View widget) {
			// Starts the activity from the stored context, which is the enclosing activity passed
			// in initViews.
			Intent intent = new Intent();
			intent.setClass(context, ProtocolFlow360Activity.class);
			context.startActivity(intent);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		// Resetting here restarts the submit count each time the screen returns to the foreground.
		clickCount = 0;
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
