/*
 * Builds and shows a dialog from the force_update_dialog layout with a title, a message, two
 * buttons and a close icon, each wired by default to dismiss it. show builds a fresh view and
 * Dialog each time unless one is already showing. The listener setters therefore only work after
 * show has run, and they replace the defaults.
 */
package com.cyvotec.flow360.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;

public class ForceUpdateDialog {
	private Context context;
	private Button cancelButton;
	private Button confirmButton;
	private ImageView closeButton;
	/**
	 * Package-private so the click listeners can dismiss it; null until the first show.
	 */
	Dialog dialog;

	public ForceUpdateDialog(Context context) {
		setContext(context);
	}

	private void setContext(Context context) {
		this.context = context;
	}

	public void setConfirmListener(View.OnClickListener onClickListener) {
		confirmButton.setOnClickListener(onClickListener);
	}

	public void setCancelListener(View.OnClickListener onClickListener) {
		cancelButton.setOnClickListener(onClickListener);
	}

	public void setCloseListener(View.OnClickListener onClickListener) {
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(onClickListener);
	}

	@SuppressLint("NewApi")
	public void show(String message, String title, String cancelYes,
			String confirmNo, boolean cancelable) {
		// A second call while the dialog is showing does nothing, so the new text is ignored.
		if (dialog == null || !dialog.isShowing()) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.force_update_dialog, null);
			dialog = new Dialog(context, R.style.dialog);
			closeButton = (ImageView) view.findViewById(R.id.iv_caner);
			TextView mTv = (TextView) view.findViewById(R.id.message);
			// The message is indented with three tabs, and full-width characters are narrowed
			// before display.
			message = "\t\t\t" + message;
			mTv.setText(toHalfWidth(message));
			TextView titleTextView = (TextView) view.findViewById(R.id.title);
			titleTextView.setText(title);
			cancelButton = (Button) view.findViewById(R.id.cancel);
			cancelButton.setText(cancelYes);
			confirmButton = (Button) view.findViewById(R.id.enter);
			confirmButton.setText(confirmNo);
			dialog.setContentView(view);
			dialog.setCancelable(cancelable);

			// cancelYes must not be null; a blank label hides the cancel button.
			if (TextUtils.isEmpty(cancelYes.trim())) {
				cancelButton.setVisibility(View.GONE);
			}

			confirmButton.setOnClickListener(new EnterClickListener(this));
			cancelButton.setOnClickListener(new CancelClickListener(this));
			closeButton.setOnClickListener(new CloseClickListener(this));

			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
			}

		}
	}

	public void show(String message, String title, String cancelYes,
			String confirmNo) {
		// Defaults to a dialog that the back key cannot cancel.
		show(message, title, cancelYes, confirmNo, false);
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * 全角转半角
	 */
	public static String toHalfWidth(String input) {
		char c[] = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '　') { // 全角空格
				c[i] = ' ';
			} else if (c[i] > '＀' && c[i] < '｟') { // 全角字符（除空格）根据关系转换
				// Full-width forms U+FF01 to U+FF5E sit 65248 above ASCII, so 'Ａ' (65313) becomes
				// 'A' (65).
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}
}
