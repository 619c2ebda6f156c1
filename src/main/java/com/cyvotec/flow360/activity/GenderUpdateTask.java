/*
 * Sends the gender update off the UI thread and reports the result to
 * PersonalInformationActivity's static handler: 1021 on success, 1022 on failure.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class GenderUpdateTask implements Runnable {
	final PersonalInformationActivity activity;
	private final String phone;

	GenderUpdateTask(PersonalInformationActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void run() {
		// Starts false so a timeout is reported as failure with message 1022.
		boolean result = false;
		try {
			result = Flow360Interface.updateGender(activity,
					PersonalInformationActivity.uuid, phone,
					PersonalInformationActivity.handler);

		} catch (SocketTimeoutException e) {
			e.printStackTrace();

		}
		if (result) {
			PersonalInformationActivity.handler.obtainMessage(1021).sendToTarget();
		} else {
			PersonalInformationActivity.handler.obtainMessage(1022).sendToTarget();
		}

	}

}
