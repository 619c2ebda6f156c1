package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

/**
 * On the UI thread, hides the progress dialog and shows a load timeout toast while the page
 * is still below 100% progress.
 */
class LoadTimeoutRunnable implements Runnable {
	final PageLoadTimeoutTask timeoutTask;

	LoadTimeoutRunnable(PageLoadTimeoutTask timeoutTask) {
		this.timeoutTask = timeoutTask;
	}

	@Override
	public void run() {
		if (timeoutTask.webClient.activity.webView.getProgress() < 100) {
			timeoutTask.webClient.activity.helper.dismiss();
			ToastUtil.show(timeoutTask.webClient.activity, "加载超时");
		}
	}
}
