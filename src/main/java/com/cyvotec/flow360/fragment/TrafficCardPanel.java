package com.cyvotec.flow360.fragment;

import android.view.View;

/**
 * 卡包的流量卡/话费卡标签：切换页面，打开页面时清除该页的新卡标记。
 */
class TrafficCardPanel implements View.OnClickListener {

    final MyFragmetNaviCard fragment;
    private final int page;

    TrafficCardPanel(MyFragmetNaviCard fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        fragment.showPage(page);
        fragment.handler.post(page == 0 ? new ResetTrafficCardTask(this) : new ResetTelCardTask(this));
    }
}
