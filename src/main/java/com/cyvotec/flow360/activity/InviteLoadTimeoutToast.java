/*
 * Shows a network error toast after the invite info request times out.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class InviteLoadTimeoutToast implements Runnable {

	final InviteLoadTask task;

	InviteLoadTimeoutToast(InviteLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtil.show(task.activity, "网络异常");
	}

}
