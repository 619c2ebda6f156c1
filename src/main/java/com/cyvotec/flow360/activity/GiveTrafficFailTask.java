/*
 * Posted after the greeting request fails: it dismisses the session manager, then shows a toast
 * saying the red envelope prompt could not be fetched.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class GiveTrafficFailTask implements Runnable {

	final GiveTrafficRedEnvelopeTask task;

	GiveTrafficFailTask(GiveTrafficRedEnvelopeTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.envelope.sessionManager.dismiss();
		ToastUtil.show(task.envelope, "获取红包提示语失败");
	}
}
