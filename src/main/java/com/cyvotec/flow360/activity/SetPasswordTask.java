/*
 * Calls Flow360Interface.updatePassword with the screen's uuid and password and sends 601 when it
 * returns true. A false result sends 602, and so does a socket timeout, which leaves result false.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class SetPasswordTask implements Runnable {

	final LoginSetDealPassword activity;

	SetPasswordTask(LoginSetDealPassword activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean result = false;
		try {
			result = Flow360Interface.updatePassword(activity, activity.uuid,
					activity.password, activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}

		if (result) {// 修改密码完成
			activity.handler
					.obtainMessage(601)
					.sendToTarget();
		} else {
			activity.handler
					.obtainMessage(602)
					.sendToTarget();
		}
	}
}
