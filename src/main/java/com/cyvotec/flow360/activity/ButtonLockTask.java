package com.cyvotec.flow360.activity;

/**
 * 点了语音验证码后锁住该链接约4秒: 先发 403, 第5秒发 404。
 */
class ButtonLockTask implements Runnable {
	final RegisterCheckCode activity;

	ButtonLockTask(RegisterCheckCode activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.obtainMessage(403).sendToTarget();
		for (int time = 4; time > 0; time--) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.handler.obtainMessage(404).sendToTarget();
	}
}
