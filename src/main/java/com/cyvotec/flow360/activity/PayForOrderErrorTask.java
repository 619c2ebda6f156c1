/*
 * Main-thread runnable that dismisses the submit task's loading dialog and then shows an
 * order-creation failure toast.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class PayForOrderErrorTask implements Runnable {

	PayForOrderErrorTask(PayForSubmitTask payForSubmitTask) {
		task = payForSubmitTask;
	}

	final PayForSubmitTask task;

	@Override
	public void run() {
		task.activity.loadingHelper.dismiss();
		ToastUtil.show(task.activity, "生成订单失败");
	}
}
