/*
 * Confirm button of the save dialog: it captures the activity's qrCodeImage view as a bitmap and
 * saves it as a PNG named thb plus the current compact date-time. It then dismisses the dialog.
 */
package com.cyvotec.flow360.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.cyvotec.flow360.util.BitmapUtil;
import com.cyvotec.flow360.util.CommonUtils;

class SaveDialogConfirmListener implements View.OnClickListener {
	private final Dialog dialog;

	final RedEnvelopeSaveDialogListener parent;

	SaveDialogConfirmListener(RedEnvelopeSaveDialogListener parent,Dialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		System.out.println("@@@@SSSS@@");
		String nowDate= CommonUtils.getCurrentCompactDateTime();
		// Reaches the activity through the parent listener, which holds the reference.
		Bitmap b = BitmapUtil.viewToBitmap(parent.activity.qrCodeImage);
		String picName ="thb"+nowDate+".png";
		BitmapUtil.saveBitmap(parent.activity, b, picName);
		dialog.dismiss();
	}
}
