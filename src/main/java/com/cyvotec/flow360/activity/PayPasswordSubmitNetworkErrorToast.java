/*
 * Shows a network error toast when verifying the pay password times out.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class PayPasswordSubmitNetworkErrorToast implements Runnable {

	final PayPasswordSubmitTask task;

	PayPasswordSubmitNetworkErrorToast(PayPasswordSubmitTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtil.show(task.listener.envelope, "网络异常");
	}
}
