/*
 * Hides the soft keyboard when the attached view is clicked, using that view's window token to
 * pick the window.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class GiveTrafficHideKeyboardListener implements View.OnClickListener {

	final GiveTrafficRedEnvelope envelope;

	GiveTrafficHideKeyboardListener(GiveTrafficRedEnvelope envelope) {
		this.envelope = envelope;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) envelope
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 sets no restriction, so the keyboard is hidden whether it was opened explicitly
		// or implicitly.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0); 
	}

}
