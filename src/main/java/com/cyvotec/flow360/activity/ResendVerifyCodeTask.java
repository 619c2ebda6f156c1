package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;

/**
 * 倒计时结束后重新获取短信验证码, 成功发 300(重新倒计时)。
 */
class ResendVerifyCodeTask implements Runnable {
	final RegisterCheckCode activity;

	ResendVerifyCodeTask(RegisterCheckCode activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject json = null;
		try {
			json = Flow360Interface.getRandomCode(activity, activity.phoneNumber, activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		RegisterCodeReply.send(json, activity.handler, 300);
	}
}
