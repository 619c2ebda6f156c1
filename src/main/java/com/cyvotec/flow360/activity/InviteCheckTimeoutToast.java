/*
 * Shows a request timeout toast after the invite reward claim times out.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class InviteCheckTimeoutToast implements Runnable {

	final InviteCheckTask task;

	InviteCheckTimeoutToast(InviteCheckTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtil.show(task.activity, "请求超时");
	}

}
