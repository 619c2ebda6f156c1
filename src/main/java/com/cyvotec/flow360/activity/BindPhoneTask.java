/*
 * Off the UI thread, binds the number in PersonalInformationActivity.boundPhone to the static
 * uuid, and on success syncs the user info. It then reports to the static handler with message
 * 1111 after a successful bind, or 1112 when the bind fails or times out.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class BindPhoneTask implements Runnable {
	final PersonalInformationActivity activity;
	private final Context context;

	BindPhoneTask(PersonalInformationActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void run() {
		// Starts false so that a bind timeout falls through to the failure message 1112.
		boolean result = false;
		try {
			result = Flow360Interface.bindPhone(context,
					PersonalInformationActivity.uuid, PersonalInformationActivity.boundPhone,
					PersonalInformationActivity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		if (result) {
			// 绑定手机号码成功之后，进行同步操作
			try {
				Flow360Interface.syncUserInfo(context,
						PersonalInformationActivity.uuid, PersonalInformationActivity.handler);

			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				// A sync timeout still reaches the 1111 message below, so the handler's queue gets
				// the error toast and then the success message.
				PersonalInformationActivity.handler.post(new BindPhoneErrorToast(this));
			}
			PersonalInformationActivity.handler.obtainMessage(1111).sendToTarget();
		} else {
			PersonalInformationActivity.handler.obtainMessage(1112).sendToTarget();
		}

	}
}
