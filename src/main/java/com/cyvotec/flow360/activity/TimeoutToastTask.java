/*
 * Shows the request-timeout toast, reaching the activity through the retry task and its load task.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class TimeoutToastTask implements Runnable {
  final TimeoutRetryTask retryTask;

  TimeoutToastTask(TimeoutRetryTask paramTimeoutRetryTask) {
    retryTask = paramTimeoutRetryTask;
  }

  public void run() {
    ToastUtil.show(retryTask.loadTask.activity, "请求超时");
  }
}
