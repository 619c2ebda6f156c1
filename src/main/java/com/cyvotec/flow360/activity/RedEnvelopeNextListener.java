/*
 * Opens the second red-envelope screen. It passes the current message text as begRedPromate and
 * the default title taken from the server reply as red_title.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;

class RedEnvelopeNextListener implements View.OnClickListener {
	RedEnvelopeNextListener(GetRedEnvelopeActivity activity) {
		this.redEnvelopeActivity = activity;
	}

	final GetRedEnvelopeActivity redEnvelopeActivity;
	@Override
	public void onClick(View v) {
		Intent twoIntent = new Intent(redEnvelopeActivity, GetRedEnvelopeTwoActivity.class);
		twoIntent.putExtra("begRedPromate",
				redEnvelopeActivity.begMessageInput.getText().toString());
		twoIntent.putExtra("red_title", redEnvelopeActivity.defaultText);
		redEnvelopeActivity.startActivity(twoIntent);
	}
}
