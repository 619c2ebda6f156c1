/*
 * Shows a "网络异常" toast; MainRefreshTask posts it to the handler so it runs on that handler's
 * thread.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class NetworkErrorToast implements Runnable {

	final MainRefreshTask task;

	NetworkErrorToast(MainRefreshTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtil.show(task.refreshCallback.activity, "网络异常");
	}
}
