/*
 * Handles the confirm button by calling the owner's null-checked dismiss.
 */
package com.cyvotec.flow360.common;

import android.view.View;

class EnterClickListener implements View.OnClickListener {
	final ForceUpdateDialog owner;

	EnterClickListener(ForceUpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.dismiss();
	}
}
