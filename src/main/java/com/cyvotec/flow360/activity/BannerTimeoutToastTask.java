/*
 * Shows the request-timeout toast for a banner load; it is queued on the handler before
 * BannerDoneTask, so the toast comes first.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class BannerTimeoutToastTask implements Runnable {
    final BannerLoadTask bannerTask;

    BannerTimeoutToastTask(BannerLoadTask paramBannerLoadTask) {
        bannerTask = paramBannerLoadTask;
    }

    public void run() {
        ToastUtil.show(bannerTask.activity, "请求超时");
    }
}
