/*
 * Posted to the red-envelope handler after a fetch timeout, so the network-error toast is shown on
 * that handler's thread.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class RedEnvelopeNetErrorRunnable implements Runnable {
    RedEnvelopeNetErrorRunnable(RedEnvelopeFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    final RedEnvelopeFetchTask fetchTask;

    @Override
    public void run() {
        ToastUtil.show(fetchTask.redEnvelopeActivity, "网络异常");
    }
}
