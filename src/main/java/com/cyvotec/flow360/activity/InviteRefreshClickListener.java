/*
 * On click, reloads the invite data and then closes the activity's popup.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class InviteRefreshClickListener implements View.OnClickListener {

	final InviteActivity activity;

	InviteRefreshClickListener(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.refreshInviteData();
		activity.dismissPopup();
	}
}
