/*
 * Asks the server for an app update, passing the application context and the activity's uiHandler
 * for the result; a timeout is printed and otherwise ignored.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class WelcomeServiceRunnable implements Runnable
{
	final WelcomeActivity activity;

	WelcomeServiceRunnable(WelcomeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		try
		{
			Flow360Interface.checkUpdate(activity.getApplicationContext(),
					activity.uiHandler);
		} catch (SocketTimeoutException e)
		{
			e.printStackTrace();
		}
	}
}
