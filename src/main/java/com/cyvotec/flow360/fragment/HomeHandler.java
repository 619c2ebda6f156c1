/*
 * Runs on the looper of the thread that built it and turns messages from the background tasks into
 * home-screen work: ending pull refreshes, rebuilding badges, grid and banners, auto-advancing two
 * pagers and showing or hiding the ranking area.
 */
package com.cyvotec.flow360.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HomeHandler extends Handler {

    final MyFragmetNaviHome owner;

    HomeHandler(MyFragmetNaviHome owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Full load succeeded: end the refresh as a success and rebuild badges, grid and
            // banners.
            case 100:
                owner.scrollHelper.finishRefresh(true);
                owner.updateRedBadges();
                owner.refreshGridData();
                owner.loadBanners();
                break;
            // Full load failed: only the refresh ends, as a failure, and the views are left as
            // they were.
            case 101:
                owner.scrollHelper.finishRefresh(false);
                break;
            // Cards or orders load ended: rebuilds the same views as 100 but leaves the refresh
            // state alone.
            case 601:
                owner.updateRedBadges();
                owner.refreshGridData();
                owner.loadBanners();
                break;

            case 1001:
                // Advances the traffic pager one page and reschedules itself every 3000 ms while
                // the owner's alive flag is true; clearing the flag stops the cycle after the next
                // tick.
                int currentTab = owner.trafficPager.getCurrentItem();
                owner.trafficPager.setCurrentItem(currentTab + 1);
                if (owner.alive) {
                    owner.handler.sendEmptyMessageDelayed(1001, 3000);
                }

                break;

            case 1002:
                // Same cycle for the phone pager under its own message code, so the two pagers
                // advance independently.
                int phoneCurrentTab = owner.phonePager.getCurrentItem();
                owner.phonePager.setCurrentItem(phoneCurrentTab + 1);
                if (owner.alive) {
                    owner.handler.sendEmptyMessageDelayed(1002, 3000);
                }

                break;

            case 1003:
                owner.refreshGridData();
                break;

            case 2000:
                // Marketing data arrived: the ranking area is made visible before its images are
                // loaded.
                owner.rankingLayout.setVisibility(View.VISIBLE);
                owner.loadMarketingImages();
                break;

            case 2001:
                // 服务器返回数据为空
                owner.rankingLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }
}
