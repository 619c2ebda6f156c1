/*
 * Posts the timeout toast task to the handler again, so the toast runs one pass of the message
 * loop later.
 */
package com.cyvotec.flow360.activity;

class TimeoutRetryTask implements Runnable {
  final LoadDataTask loadTask;

  TimeoutRetryTask(LoadDataTask paramLoadDataTask) {
    loadTask = paramLoadDataTask;
  }

  public void run() {
    loadTask.activity.handler.post(new TimeoutToastTask(this));
  }
}
