/*
 * Shows a network error toast on the loading task's activity. It is posted to the handler when the
 * user info sync times out.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class PersonalInfoErrorToast implements Runnable {
	final PersonalInfoLoadTask syncTask;

	PersonalInfoErrorToast(PersonalInfoLoadTask syncTask) {
		this.syncTask = syncTask;
	}

	@Override
	public void run() {
		ToastUtil.show(syncTask.activity, "网络异常");
	}
}
