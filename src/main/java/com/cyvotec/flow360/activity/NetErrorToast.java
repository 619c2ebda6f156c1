/*
 * Runnable that SyncTimeTask posts after a timeout to show a network-error toast on its login
 * activity.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class NetErrorToast
  implements Runnable
{
  final SyncTimeTask task;

  NetErrorToast(SyncTimeTask task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    ToastUtil.show(this.task.activity, "网络异常");
  }
}
