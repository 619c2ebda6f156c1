/*
 * Runnable posted to a handler so that an authorization-failure toast is shown on the stored
 * context from that handler's thread.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;

import com.cyvotec.flow360.util.ToastUtil;

class AuthFailToast
  implements Runnable
{
  final Runnable task;

  AuthFailToast(Runnable task, Context context)
  {
    this.task = task;
    this.context = context;
  }

  private final Context context;

  @Override
  public void run()
  {
    ToastUtil.show(this.context, "授权失败...");
  }
}
