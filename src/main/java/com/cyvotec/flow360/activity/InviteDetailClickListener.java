/*
 * Delegates each click to InviteActivity.openInviteWay.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class InviteDetailClickListener implements View.OnClickListener {
	final InviteActivity activity;

	InviteDetailClickListener(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openInviteWay();
	}
}
