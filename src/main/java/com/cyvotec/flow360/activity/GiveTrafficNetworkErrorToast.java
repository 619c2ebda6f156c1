/*
 * Posted by GiveTrafficRedEnvelopeTask when its greeting request times out, and shows a network
 * error toast on the envelope screen.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class GiveTrafficNetworkErrorToast implements Runnable {

	final GiveTrafficRedEnvelopeTask task;

	GiveTrafficNetworkErrorToast(GiveTrafficRedEnvelopeTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtil.show(task.envelope, "网络异常");
	}

}
