/*
 * Sends the birthday update off the UI thread, passing the value it was built with, and maps the
 * integer result to a message on PersonalInformationActivity's static handler. A result of 1 gives
 * 1011 and 21 gives 100. Every other value gives 1012.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class BirthdayUpdateTask implements Runnable {
	final PersonalInformationActivity activity;
	private final String phone;

	BirthdayUpdateTask(PersonalInformationActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void run() {
		// Starts at 0, so a timeout is reported as failure (1012).
		int result = 0;
		try {
			result = Flow360Interface.updateBirthday(activity,
					PersonalInformationActivity.uuid, phone,
					PersonalInformationActivity.handler);

		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		// Only an exact result of 1 counts as success.
		if (result == 1) {
			PersonalInformationActivity.handler.obtainMessage(1011).sendToTarget();
		} else if (result == 21) {
			PersonalInformationActivity.handler.obtainMessage(100).sendToTarget();
		} else {
			PersonalInformationActivity.handler.obtainMessage(1012).sendToTarget();
		}

	}

}
