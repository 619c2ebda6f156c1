/*
 * Consumes move events by returning true for action 2 (MotionEvent.ACTION_MOVE); every other
 * action is reported as not handled.
 */
package com.cyvotec.flow360.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class BuyListTouchListener implements OnTouchListener
{
	final TrafficBuyList list;

	BuyListTouchListener(TrafficBuyList list)
	{
		this.list = list;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		return 2 == event.getAction();
	}
}
