/*
 * Dismisses the owning ForceUpdateDialog's dialog when the close icon is clicked, reading its
 * dialog field directly.
 */
package com.cyvotec.flow360.common;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ForceUpdateDialog owner;

	CloseClickListener(ForceUpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		this.owner.dialog.dismiss();
	}
}
