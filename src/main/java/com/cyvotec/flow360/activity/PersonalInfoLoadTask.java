/*
 * Syncs the user info for the static uuid off the UI thread. It then sends message 901 whether or
 * not the sync succeeded. A timeout first posts a network error toast.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class PersonalInfoLoadTask implements Runnable {
	final PersonalInformationActivity activity;

	PersonalInfoLoadTask(PersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 同步操作
		System.out.println("uuid:~~~~~~~" + PersonalInformationActivity.uuid);
		try {
			Flow360Interface.syncUserInfo(activity, PersonalInformationActivity.uuid,
					PersonalInformationActivity.handler);

		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			PersonalInformationActivity.handler
					.post(new PersonalInfoErrorToast(this));
		}
		// Sent after the toast runnable was posted to the same handler, so the toast is queued
		// ahead of the reload.
		PersonalInformationActivity.handler.obtainMessage(901).sendToTarget();
	}

}
