/*
 * Runnable posted to the main thread that shows a network-error toast on the submit task's
 * activity.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class PayForNetworkErrorTask implements Runnable {

	PayForNetworkErrorTask(PayForSubmitTask payForSubmitTask) {
		task = payForSubmitTask;
	}

	final PayForSubmitTask task;

	@Override
	public void run() {
		ToastUtil.show(task.activity, "网络异常");
	}
}
