/*
 * Sends the phone number, password and invite code to Flow360Interface.registerAccount and maps
 * the reply to RegisterHandler codes. Result "1" becomes 201, result "13" becomes 203, and
 * anything else becomes 202.
 */
package com.cyvotec.flow360.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;

class RegisterTask implements Runnable {
	final RegisterClickListener2 clickListener;

	RegisterTask(RegisterClickListener2 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		JSONObject json = Flow360Interface.registerAccount(clickListener.activity,
				clickListener.activity.phoneNumber, clickListener.activity.pwdEditText.getText()
						.toString(), clickListener.activity.inviteEditText.getText()
						.toString(),
				200,
				clickListener.activity.handler);

		// A null reply is treated as a network failure and reported as 202 with "网络异常".
		if (json == null) {
			System.out.println("~~~~~~~~~" + "000");

			clickListener.activity.handler
					.obtainMessage(202,
							"网络异常").sendToTarget();
		} else {
			try {
				String resultCode = json.getString("resultcode");

				if (resultCode.equals("1")) {
					// 表示注册成功
					System.out.println("~~~~~~~~~" + "11");
					clickListener.activity.handler
							.obtainMessage(201)
							.sendToTarget();
				} else if (resultCode.equals("13")) {
					System.out.println("~~~~~~~~~" + "0");
					// 已经注册
					clickListener.activity.handler
							.obtainMessage(203)
							.sendToTarget();
				} else {
					System.out.println("~~~~~~~~~" + "1");
					// 其他异常
					String err_Str = json.getString("resultmessage");
					// Other codes carry the error as a JSON string inside "resultmessage", so it
					// is parsed a second time to reach "message".
					JSONObject errjson = new JSONObject(err_Str);
					err_Str = errjson.getString("message");

					clickListener.activity.handler.obtainMessage(202,
							err_Str).sendToTarget();
				}
			} catch (JSONException e) {
				// An unparseable reply is only printed, and no message is sent.
				e.printStackTrace();
			}
		}

	}
}
