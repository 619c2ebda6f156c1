/*
 * Shows the request-timeout toast on the personal center activity, which it reaches through
 * RetryPostRunnable's loader reference.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class TimeoutToastRunnable implements Runnable {
    final RetryPostRunnable owner;

    TimeoutToastRunnable(RetryPostRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.owner.activity, "请求超时");
    }
}
