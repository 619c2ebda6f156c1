/*
 * Runs after a banner load ends: it closes the startup dialog, then shows the banner list the load
 * task already stored on the activity.
 */
package com.cyvotec.flow360.activity;

class BannerDoneTask implements Runnable {
    final BannerLoadTask bannerTask;

    BannerDoneTask(BannerLoadTask paramBannerLoadTask) {
        bannerTask = paramBannerLoadTask;
    }

    public void run() {
        bannerTask.activity.appStarter.dismiss();
        bannerTask.activity.showBannerList();
    }
}
