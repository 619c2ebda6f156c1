/*
 * Shows a network error toast on the bind task's activity. It is posted to the handler when the
 * sync after a phone bind times out.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class BindPhoneErrorToast implements Runnable {
	final BindPhoneTask bindTask;

	BindPhoneErrorToast(BindPhoneTask bindTask) {
		this.bindTask = bindTask;
	}

	@Override
	public void run() {
		ToastUtil.show(bindTask.activity, "网络异常");
	}
}
