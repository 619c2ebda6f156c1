/*
 * Shows a network error toast when the sendRedBag request times out.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class PayPasswordTimeoutToast implements Runnable {

	final PayPasswordSubmitTask task;

	PayPasswordTimeoutToast(PayPasswordSubmitTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtil.show(task.listener.envelope, "网络异常");
	}

}
