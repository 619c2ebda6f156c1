/*
 * Requests a random code for the account and reports to LoginActivity's handler. It sends 300 on
 * result code "1" and 301 with the server's nested message on any other code. It sends 301 with
 * "网络异常" when no reply arrives, including after a socket timeout, which leaves json null.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;

class LoginTask implements Runnable {

	final LoginActivity activity;
	private final String account;

	LoginTask(LoginActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void run() {

		JSONObject json = null;
		try {
			json = Flow360Interface.getRandomCode(activity, this.account,
					activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}

		if (json == null) {
			activity.handler.obtainMessage(301,
					"网络异常").sendToTarget();
		} else {
			try {
				String resultCode = json.getString("resultcode");
				if (resultCode.equals("1")) {// 成功
					activity.handler.obtainMessage(300)
							.sendToTarget();
				} else {// 失败
					String err_Str = json.getString("resultmessage");
					JSONObject errjson = new JSONObject(err_Str);
					String err_msgStr = errjson.getString("message");
					activity.handler.obtainMessage(301, err_msgStr)
							.sendToTarget();
				}
			} catch (JSONException e) {
				// A malformed reply is only printed, and no message reaches the handler in that
				// case.
				e.printStackTrace();

			}

		}
	}
}
