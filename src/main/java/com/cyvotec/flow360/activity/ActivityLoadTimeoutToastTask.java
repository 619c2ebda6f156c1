/*
 * Shows the network-error toast for a balance refresh that timed out, reaching the activity
 * through the load task it was built with.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class ActivityLoadTimeoutToastTask implements Runnable {
    final ActivityLoadTask loadTask;

    ActivityLoadTimeoutToastTask(ActivityLoadTask paramActivityLoadTask) {
        loadTask = paramActivityLoadTask;
    }

    public void run() {
        ToastUtil.show(loadTask.activity, "网络异常");
    }
}
