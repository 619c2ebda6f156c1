/*
 * Checks a phone number and verification code with Flow360Interface.checkRandomCode, then reports
 * to the BindingPhone activity's handler: 1031 when the check succeeds, 1032 on any failure, and
 * on a timeout also a network-error toast.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class BindingPhoneRunnable implements Runnable {
	private final String code;
	final BindingPhone activity;
	private final String phone;

	BindingPhoneRunnable(BindingPhone activity,
			String phone, String code)
	{
		this.activity = activity;
		this.phone = phone;
		this.code = code;
	}

	@Override
	public void run() {
		// Stays false on a timeout or any thrown exception, so the finally block sends 1032; a
		// timeout therefore posts the toast and also sends 1032.
		boolean isOk = false;
		try {
			isOk = Flow360Interface.checkRandomCode(this.activity,
					this.phone, this.code, this.activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			this.activity.handler.post(new BindingNetworkErrorRunnable(this));
		} finally {
			// every outcome other than a confirmed binding reports failure
			if (!isOk) {
				this.activity.handler.obtainMessage(1032)
						.sendToTarget();
			}
		}
		// Reached only when the check returned normally; an unchecked exception escapes after
		// finally has already sent 1032.
		if (isOk) {
			this.activity.handler.obtainMessage(1031)
			.sendToTarget();
		}
	}
}
