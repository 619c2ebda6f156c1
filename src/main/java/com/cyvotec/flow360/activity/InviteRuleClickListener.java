/*
 * Closes the invite activity's popup on click and does nothing else.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class InviteRuleClickListener implements View.OnClickListener {

	final InviteActivity activity;

	InviteRuleClickListener(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dismissPopup();
	}

}
