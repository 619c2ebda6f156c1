package com.cyvotec.flow360.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.util.PreferenceStore;

/**
 * 用给定的密码和号码注册; 结果 201 成功, 203 已注册, 202 其他失败(带提示文字)。
 */
class RegisterWithPasswordTask implements Runnable {
	final RegisterPassword activity;
	private final String password;
	private final String phoneNumber;

	RegisterWithPasswordTask(RegisterPassword activity, String password, String phoneNumber) {
		this.activity = activity;
		this.password = password;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void run() {
		String invite = PreferenceStore.getString2(activity, "property_name", "key_invite", "");
		JSONObject json = Flow360Interface.registerAccount(activity, phoneNumber, password,
				invite, 200, activity.handler);
		sendResult(json, activity);
	}

	static void sendResult(JSONObject json, RegisterPassword activity) {
		if (json == null) {
			activity.handler.obtainMessage(202, "网络异常").sendToTarget();
			return;
		}
		try {
			String resultCode = json.getString("resultcode");
			if (resultCode.equals("1")) {
				activity.handler.obtainMessage(201).sendToTarget();
			} else if (resultCode.equals("13")) {
				activity.handler.obtainMessage(203).sendToTarget();
			} else {
				String message = new JSONObject(json.getString("resultmessage")).getString("message");
				activity.handler.obtainMessage(202, message).sendToTarget();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.handler.obtainMessage(202, "注册失败").sendToTarget();
		}
	}
}
