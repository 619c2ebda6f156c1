/*
 * Requests the red envelope URL for activity.uuid with the type, name, value and extra given at
 * construction, passing the activity's handler along.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class RedEnvelopeSendTask implements Runnable {
	final GetRedEnvelopeTwoActivity activity;
	private final int type;
	private final String name;
	private final String value;
	private final String extra;

	RedEnvelopeSendTask(GetRedEnvelopeTwoActivity activity, int type, String name, String value,
			String extra) {
		this.activity = activity;
		this.type = type;
		this.name = name;
		this.value = value;
		this.extra = extra;
	}

	@Override
	public void run() {
		try {
			Flow360Interface.fetchRedBagUrl(activity, activity.uuid, type, name, value, activity.handler, extra);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			activity.handler.post(new RedEnvelopeSendErrorToast(this));
		}
		// Message 901 is sent whether or not the request timed out, after any error toast has been
		// posted.
		activity.handler.obtainMessage(901).sendToTarget();
	}

}
