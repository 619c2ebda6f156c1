/*
 * Closes the adapter's shared confirmation popup when its cancel button is pressed, and starts no
 * request.
 */
package com.cyvotec.flow360.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final MagicCardAdapter adapter;

	CancelClickListener(MagicCardAdapter magicCardAdapter) {
		this.adapter = magicCardAdapter;
	}

	@Override
	public void onClick(View arg0) {
		this.adapter.popupWindow.dismiss();
	}
}
