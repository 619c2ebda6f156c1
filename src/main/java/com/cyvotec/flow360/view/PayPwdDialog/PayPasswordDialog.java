/*
 * Shows a payment password dialog with a title, an optional amount, a password grid and confirm
 * and cancel buttons. The PasswordChangeListener held in callback copies each completed input into
 * password, and it enables confirm only at six characters. Confirm hides the keyboard, hands
 * password to the registered OnPasswordListener and dismisses the dialog; cancel hides the
 * keyboard and dismisses.
 */
package com.cyvotec.flow360.view.PayPwdDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;

public class PayPasswordDialog extends Dialog implements View.OnClickListener {

	/**
	 * Package-private so that PasswordChangeListener can enable and recolour it.
	 */
	Button confirmButton;

	private Button cancelButton;
	/**
	 * 显示密码的输入框
	 */
	private GridPasswordView passwordView;
	public static boolean popupShowing = false;
	private int[] keyCodes;
	public static PopupWindow popupWindow;
	private TextView moneyText;
	private TextView titleText;

	/**
	 * Starts empty, so confirm starts disabled; it is filled only when the input is completed.
	 */
	String password = "";
	private String amount = "";
	/**
	 * Created together with the dialog and attached to the grid in onCreate.
	 */
	GridPasswordView.PasswordListener callback = new PasswordChangeListener(this);

	/**
	 * The layout inflated in onCreate; it must contain the title, amount, password grid and both
	 * button ids that are looked up there.
	 */
	int layoutId;
	private boolean showAmount;

	public void setListener(OnPasswordListener listener) {
		this.listener = listener;
	}

	private OnPasswordListener listener;

	public interface OnPasswordListener {
		/**
		 * Receives the completed password when confirm is pressed.
		 */
		void onComplete(String password);
	}

	Context context;

	public PayPasswordDialog(Context context) {
		super(context);
		this.context = context;
	}

	public PayPasswordDialog(Context context, int layoutId) {
		super(context);
		this.context = context;
		this.layoutId = layoutId;
	}

	public PayPasswordDialog(Context context, int theme, int layoutId,
			String payMoney, boolean showAmount) {
		super(context, theme);
		this.context = context;
		this.layoutId = layoutId;
		this.amount = payMoney;
		this.showAmount = showAmount;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 禁止自动弹出输入键盘
		getWindow().setSoftInputMode(
				android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(layoutId);
		titleText = (TextView) findViewById(R.id.tv_customdialog_01);
		titleText.setTypeface(WelcomeActivity.fontTypeface);

		moneyText = (TextView) findViewById(R.id.tvPayMoney);
		// The amount is shown with a yuan suffix. When showAmount is false the line is removed
		// entirely (GONE), so it leaves no blank gap.
		moneyText.setText(amount + "元");

		if (showAmount) {
			moneyText.setVisibility(View.VISIBLE);
		} else {
			moneyText.setVisibility(View.GONE);
		}

		passwordView = (GridPasswordView) findViewById(R.id.password);

		passwordView.setPasswordListener(callback);

		confirmButton = (Button) findViewById(R.id.confirm_btn);
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		cancelButton.setTextColor(context.getResources().getColor(
				R.color.title_first));
		cancelButton.setTextColor(context.getResources().getColor(
				R.color.title_first));
		confirmButton.setTypeface(WelcomeActivity.fontTypeface);
		cancelButton.setTypeface(WelcomeActivity.fontTypeface);

		cancelButton.setTextColor(Color.BLACK);

		// Stays disabled until the listener sees six characters.
		if (password.length() != 6) {
			confirmButton.setEnabled(false);
		}

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		passwordView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn:
			// Without a listener, confirm does nothing and the dialog stays open.
			if (listener != null) {
				System.out.println("~~~~~~~~~~~");
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden before dismiss, while the focused view's window token is
				// still valid.
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				listener.onComplete(password);
				dismiss();
			}
			break;
		case R.id.cancel_btn:
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			dismiss();
			break;

		default:
			break;
		}
	}

}
