/*
 * Cancel handler for the sold-out popup; it only dismisses the popup and starts no work.
 */
package com.cyvotec.flow360.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final MyTrafficCardAdapter.CardClickListener owner;

	DismissClickListener(MyTrafficCardAdapter.CardClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.soldOutPopup.dismiss();
	}
}
