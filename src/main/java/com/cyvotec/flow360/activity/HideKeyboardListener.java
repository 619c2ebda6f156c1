/*
 * Hides the soft keyboard when a view is clicked. It passes the clicked view's window token, so
 * the request targets the window that contains that view.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardListener implements View.OnClickListener {
	HideKeyboardListener(GetRedEnvelopeActivity activity) {
		this.redEnvelopeActivity = activity;
	}

	final GetRedEnvelopeActivity redEnvelopeActivity;
	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) redEnvelopeActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
