/*
 * Schedules message 101 on the welcome activity's uiHandler one second after this runs; 101 is the
 * code WelcomeHandler routes on.
 */
package com.cyvotec.flow360.activity;

class WelcomeDelayRunnable implements Runnable
{
	final WelcomeActivity activity;

	WelcomeDelayRunnable(WelcomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		this.activity.uiHandler.sendEmptyMessageDelayed(101, 1000L);
	}
}
