/*
 * Handles code 901 by dismissing the second screen's loading dialog and generating the QR code.
 * The message object is not read, and other codes are ignored.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;

class RedEnvelopeTwoHandler extends Handler {
	RedEnvelopeTwoHandler(GetRedEnvelopeTwoActivity activity) {
		this.redEnvelopeTwoActivity = activity;
	}

	final GetRedEnvelopeTwoActivity redEnvelopeTwoActivity;

	@Override
	public void handleMessage(Message msg) {
		int msgTag;
		msgTag = msg.what;
		switch (msgTag) {
		case 901:
			redEnvelopeTwoActivity.loadingDialog.dismiss();
			redEnvelopeTwoActivity.generateQrCode();
			break;
		}
	}
}
