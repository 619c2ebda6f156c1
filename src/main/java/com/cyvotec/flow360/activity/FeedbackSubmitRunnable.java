/*
 * Sends the user's feedback JSON through Flow360Interface.checkRandomCode and reports to
 * handler_result: 100 when the call returns true, 101 when it returns false or times out.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class FeedbackSubmitRunnable implements Runnable
{
	final UsersFeedbackActivity activity;

	FeedbackSubmitRunnable(UsersFeedbackActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		boolean isOk = false;
		try
		{
			isOk = Flow360Interface.checkRandomCode(this.activity, activity.useruid, activity.fbjsonObject,
					activity.handler_result);
		} catch (SocketTimeoutException e)
		{
			// A timeout leaves isOk false, so it is reported as 101, the same as a rejected
			// submission.
			e.printStackTrace();
		}
		if (isOk)
			Message.obtain(activity.handler_result, 100).sendToTarget();
		else
			Message.obtain(activity.handler_result, 101).sendToTarget();
	}
}
