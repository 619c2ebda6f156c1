/*
 * Dismisses the session manager and tells the user the trade password was wrong after verification
 * fails.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class PayPasswordWrongTask implements Runnable {

	final PayPasswordSubmitTask task;

	PayPasswordWrongTask(PayPasswordSubmitTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.envelope.sessionManager.dismiss();
		ToastUtil.show(task.listener.envelope, "交易密码错误");
	}

}
