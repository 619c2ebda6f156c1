/*
 * Saves the displayed QR image as a PNG and then closes the dialog. The file name is a fixed
 * prefix plus the current timestamp in seconds, so two saves within the same second get the same
 * name.
 */
package com.cyvotec.flow360.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.cyvotec.flow360.util.BitmapUtil;
import com.cyvotec.flow360.util.CommonUtils;

class SaveQrCodeListener implements View.OnClickListener {
	SaveQrCodeListener(CardTwoDimensionCode activity, Dialog dialog) {
		this.qrCodeActivity = activity;
		this.dialog = dialog;
	}

	final CardTwoDimensionCode qrCodeActivity;

	private final Dialog dialog;

	@Override
	public void onClick(View v) {
		String twoDimenSaveName = "kjewm" + CommonUtils.getCurrentTimestampSeconds();
		Bitmap savebmp = BitmapUtil.getBitmap(qrCodeActivity.qrImage);
		BitmapUtil.saveBitmap(qrCodeActivity, savebmp, twoDimenSaveName + ".png");
		dialog.dismiss();
	}
}
