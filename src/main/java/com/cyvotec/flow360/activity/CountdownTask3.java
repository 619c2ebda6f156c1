package com.cyvotec.flow360.activity;

/**
 * 重发验证码的倒计时: 每秒发 401(剩余秒数), 到期发 402。
 */
class CountdownTask3 implements Runnable {
	final RegisterCheckCode activity;
	private final long deadline;

	CountdownTask3(RegisterCheckCode activity, long deadline) {
		this.activity = activity;
		this.deadline = deadline;
	}

	@Override
	public void run() {
		while (true) {
			long now = System.currentTimeMillis();
			if (now > deadline) {
				activity.handler.obtainMessage(402).sendToTarget();
				return;
			}
			int time = (int) ((deadline - now) / 1000L);
			activity.handler.obtainMessage(401, time, time).sendToTarget();
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
