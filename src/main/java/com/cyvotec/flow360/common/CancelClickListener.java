/*
 * Dismisses the dialog owned by a ForceUpdateDialog when the cancel button is clicked; that dialog
 * must already exist.
 */
package com.cyvotec.flow360.common;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ForceUpdateDialog owner;

	CancelClickListener(ForceUpdateDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.dialog.dismiss();
	}
}
