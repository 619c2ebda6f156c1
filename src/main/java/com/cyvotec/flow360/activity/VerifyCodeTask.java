package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;

/**
 * 请求语音验证码, 成功发 302。
 */
class VerifyCodeTask implements Runnable {
	final RegisterCheckCode activity;
	private final String phoneNumber;

	VerifyCodeTask(RegisterCheckCode activity, String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void run() {
		JSONObject json = null;
		try {
			json = Flow360Interface.getVoiceRandomCode(activity, phoneNumber, activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		RegisterCodeReply.send(json, activity.handler, 302);
	}
}
