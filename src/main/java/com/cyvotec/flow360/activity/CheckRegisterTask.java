package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

/**
 * 注册第二步: 向服务器校验输入的验证码, 1031 正确 / 1032 错误。
 */
class CheckRegisterTask implements Runnable {
	final RegisterCheckCode activity;

	CheckRegisterTask(RegisterCheckCode activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean ok = false;
		try {
			ok = Flow360Interface.checkRandomCode(activity, activity.phoneNumber,
					activity.inputCode, activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		activity.handler.obtainMessage(ok ? 1031 : 1032).sendToTarget();
	}
}
