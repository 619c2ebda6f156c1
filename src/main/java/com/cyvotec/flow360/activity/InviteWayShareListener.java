/*
 * On click, captures the activity's canvasLin view as a bitmap with BitmapUtil.viewToBitmap and
 * writes it with BitmapUtil.saveBitmap as a PNG named after the current compact date-time. It then
 * closes the dialog.
 */
package com.cyvotec.flow360.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.cyvotec.flow360.util.BitmapUtil;
import com.cyvotec.flow360.util.CommonUtils;

class InviteWayShareListener implements View.OnClickListener {
	private final Dialog dialog;
	final InviteWayActivity activity;

	InviteWayShareListener(InviteWayActivity activity,Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String nowDate= CommonUtils.getCurrentCompactDateTime();
		Bitmap b = BitmapUtil.viewToBitmap(activity.canvasLin);
		String picName =nowDate+".png";
		BitmapUtil.saveBitmap(activity, b, picName);
		dialog.dismiss();
	}
}
