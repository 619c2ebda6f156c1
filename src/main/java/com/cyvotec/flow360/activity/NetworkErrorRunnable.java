/*
 * Shows a network-error toast on the bind task's settings activity; BindAccountRunnable posts it
 * to the handler after a sync timeout.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class NetworkErrorRunnable implements Runnable {

    final BindAccountRunnable task;

    NetworkErrorRunnable(BindAccountRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "网络异常");
    }
}
