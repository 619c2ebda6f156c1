/*
 * Gives the cancel button a pressed look: its text turns white on touch down and goes back to the
 * title_first colour on touch up.
 */
package com.cyvotec.flow360.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cyvotec.flow360.R;

class InviteTextTouchListener implements View.OnTouchListener {

	final InviteActivity activity;

	InviteTextTouchListener(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
		    activity.cancelButton.setTextColor(activity.getResources().getColor(R.color.white));
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
		    activity.cancelButton.setTextColor(activity.getResources().getColor(R.color.title_first));
		}
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}

}
