/*
 * Builds and shows a new save confirmation dialog on each click. The dialog uses the savedialog
 * layout with the mystyle theme and applies WelcomeActivity's shared typeface to its texts and
 * buttons. Confirm goes to SaveDialogConfirmListener and cancel to SaveDialogCancelListener, and
 * both hold this listener and the dialog.
 */
package com.cyvotec.flow360.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvotec.flow360.R;

class RedEnvelopeSaveDialogListener implements View.OnClickListener {

	final GetRedEnvelopeTwoActivity activity;

	RedEnvelopeSaveDialogListener(GetRedEnvelopeTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 自定义对话框.
		final Dialog dialog = new Dialog(activity, R.style.mystyle);

		View paypasswordDialog = activity.getLayoutInflater().inflate(
				R.layout.savedialog, null);

		dialog.setContentView(paypasswordDialog);
		// Touching outside the dialog closes it without saving anything.
		dialog.setCanceledOnTouchOutside(true);
		TextView dialogTitleTextView = (TextView) paypasswordDialog.findViewById(R.id.tv_customdialog_01);
		
		dialogTitleTextView.setTypeface(WelcomeActivity.fontTypeface);

		TextView choicewText = (TextView) paypasswordDialog.findViewById(R.id.tvPayMoney);
		choicewText.setTypeface(WelcomeActivity.fontTypeface);
		// The message names the SDCard/flow360 folder as the place the image is saved.
		choicewText.setText("保存本地SDCard/flow360文件夹");

		Button cancelBtn = (Button) paypasswordDialog
				.findViewById(R.id.cancel_btn);

		Button confirmBtn = (Button) paypasswordDialog
				.findViewById(R.id.confirm_btn);
		confirmBtn.setTypeface(WelcomeActivity.fontTypeface);
		cancelBtn.setTypeface(WelcomeActivity.fontTypeface);

		confirmBtn.setOnClickListener(new SaveDialogConfirmListener(this,dialog));

		cancelBtn.setOnClickListener(new SaveDialogCancelListener(this,dialog));
		dialog.show();

	}

}
