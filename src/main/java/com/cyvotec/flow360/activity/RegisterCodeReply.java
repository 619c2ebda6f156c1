package com.cyvotec.flow360.activity;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册流程中验证码请求的回复: 成功发 okWhat, 否则发 301 和服务器的提示文字。
 */
final class RegisterCodeReply {

	private RegisterCodeReply() {
	}

	static void send(JSONObject json, Handler handler, int okWhat) {
		if (json == null) {
			handler.obtainMessage(301, "网络异常").sendToTarget();
			return;
		}
		try {
			if (json.getString("resultcode").equals("1")) {
				handler.obtainMessage(okWhat).sendToTarget();
			} else {
				String message = new JSONObject(json.getString("resultmessage")).getString("message");
				handler.obtainMessage(301, message).sendToTarget();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handler.obtainMessage(301, "网络异常").sendToTarget();
		}
	}
}
