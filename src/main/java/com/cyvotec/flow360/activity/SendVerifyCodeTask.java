package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;

/**
 * 注册第一步: 给确认过的号码发送短信验证码, 结果 300 成功 / 301 带提示文字。
 */
class SendVerifyCodeTask implements Runnable {
	final RegisterActivity activity;

	SendVerifyCodeTask(RegisterActivity activity) {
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
