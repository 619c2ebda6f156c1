/*
 * Holds a context and a message, so AccessService can post a toast through a Handler; ToastUtil
 * shows it when the runnable runs.
 */
package com.cyvotec.flow360.api;

import android.content.Context;

import com.cyvotec.flow360.util.ToastUtil;

// 消息提示线程
// 转发到ToastUtil
class ToastRunnable implements Runnable {
  final private Context context;
  final private String message;

  /**
   * 构造函数
   */
  ToastRunnable(Context context, String message) {
    this.context = context;
    this.message = message;
  }

  @Override
  public void run() {
    ToastUtil.show(context, message);
  }
}
