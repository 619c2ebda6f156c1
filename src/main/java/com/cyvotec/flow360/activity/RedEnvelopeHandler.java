/*
 * Handles code 901 by dismissing the loading dialog. For a non-empty result, it splits the result
 * on '|' into a default title and a message.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;

class RedEnvelopeHandler extends Handler {
	RedEnvelopeHandler(GetRedEnvelopeActivity activity) {
		this.redEnvelopeActivity = activity;
	}

	final GetRedEnvelopeActivity redEnvelopeActivity;

	@Override
	public void handleMessage(Message msg) {
		int msgTag;
		msgTag = msg.what;
		switch (msgTag) {
		case 901:
			redEnvelopeActivity.loadingDialog.dismiss();
			String result = msg.obj.toString();
			if (!result.equals("")) {
				// Example: "A|B" sets defaultText to A and fills the input with B plus a newline,
				// with the cursor moved to the end.
				String[] temp = result.split("\\|");
				redEnvelopeActivity.defaultText = temp[0];
				String message = temp[1];
				redEnvelopeActivity.begMessageInput.setText(message + "\n");
				redEnvelopeActivity.begMessageInput.setSelection(redEnvelopeActivity.begMessageInput
						.getText().toString().length());
			}
			break;

		}
	}
}
