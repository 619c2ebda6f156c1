/*
 * Confirms the sold-out popup: it dismisses the popup, shows the adapter's progress callback, and
 * starts SubmitTask on a new thread to place the order.
 */
package com.cyvotec.flow360.adapter;

import android.view.View;

class DismissAndSubmitListener implements View.OnClickListener {

	final MyTrafficCardAdapter.CardClickListener owner;

	DismissAndSubmitListener(MyTrafficCardAdapter.CardClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.soldOutPopup.dismiss();
		owner.adapter.callback.show(owner.adapter.context);
		new Thread(new SubmitTask(this)).start();
	}
}
