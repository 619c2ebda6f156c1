/*
 * Posted to the charge handler after a socket timeout, so the network-error toast is shown on that
 * handler's thread.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class ChargeNetErrorRunnable implements Runnable {
    ChargeNetErrorRunnable(ChargeTask chargeTask) {
        this.chargeTask = chargeTask;
    }

    final ChargeTask chargeTask;

    @Override
    public void run() {
        ToastUtil.show(chargeTask.clickListener.chargeActivity, "网络异常");
    }
}
