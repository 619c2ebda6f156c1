/*
 * Shows a network error toast when the red envelope URL request in RedEnvelopeSendTask times out.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class RedEnvelopeSendErrorToast implements Runnable {

	final RedEnvelopeSendTask task;

	RedEnvelopeSendErrorToast(RedEnvelopeSendTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtil.show(task.activity, "网络异常");
	}

}
