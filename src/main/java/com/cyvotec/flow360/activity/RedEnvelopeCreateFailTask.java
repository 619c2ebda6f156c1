/*
 * Shows a toast saying the red envelope could not be created, posted when sendRedBag gave an empty
 * string.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class RedEnvelopeCreateFailTask implements Runnable {

	final PayPasswordSubmitTask task;

	RedEnvelopeCreateFailTask(PayPasswordSubmitTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ToastUtil.show(task.listener.envelope, "生成红包失败");
	}

}
