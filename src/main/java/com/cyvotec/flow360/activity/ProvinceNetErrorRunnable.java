/*
 * Posted to the charge handler when the province lookup times out, so the network-error toast runs
 * on that handler's thread.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class ProvinceNetErrorRunnable implements Runnable {
    ProvinceNetErrorRunnable(QueryProvinceTask queryTask) {
        this.queryTask = queryTask;
    }

    final QueryProvinceTask queryTask;

    @Override
    public void run() {
        ToastUtil.show(queryTask.phoneWatcher.chargeActivity, "网络异常");
    }
}
