/*
 * Finishes the card activity when message 100 arrives. Other codes, including the 601 from
 * DaZheLoadTask, match no case and do nothing here.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;

class DaZheHandler extends Handler {
	DaZheHandler(DaZheCardsActivity activity) {
		this.dazheActivity = activity;
	}

	final DaZheCardsActivity dazheActivity;

	@Override
	public void handleMessage(Message msg) {
		int msgTag;
		msgTag = msg.what;
		super.handleMessage(msg);
		switch (msgTag) {

		case 100:
			dazheActivity.finish();
			break;
		}
	}
}
