/*
 * Closes the invite activity's popup on click, the same action InviteRuleClickListener takes.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class InviteStartClickListener implements View.OnClickListener {

	final InviteActivity activity;

	InviteStartClickListener(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopup();
	}
}
