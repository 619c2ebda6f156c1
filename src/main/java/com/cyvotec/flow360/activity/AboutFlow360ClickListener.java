/*
 * Forwards every click on the view it is attached to straight to AbouFlow360tActivity's
 * handleClick method.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class AboutFlow360ClickListener implements View.OnClickListener {

	final AbouFlow360tActivity activity;

	AboutFlow360ClickListener(AbouFlow360tActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.handleClick();
	}
}
