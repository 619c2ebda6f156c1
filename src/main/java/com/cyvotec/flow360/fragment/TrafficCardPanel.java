package com.cyvotec.flow360.fragment;

import android.view.View;

/**
 * 卡包的流量卡/话费卡标签：切换页面，打开流量卡时清除新卡标记。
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
        if (page == 0) {
            fragment.handler.post(new ResetTrafficCardTask(this));
        }
    }
}
