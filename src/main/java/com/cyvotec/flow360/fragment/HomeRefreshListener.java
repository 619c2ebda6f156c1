package com.cyvotec.flow360.fragment;

import com.cyvotec.flow360.view.PullToRefreshView;

/**
 * 首页下拉刷新：重新加载全部数据，结果由消息 100/101 收起刷新头。
 */
class HomeRefreshListener implements PullToRefreshView.RefreshListener {
    final MyFragmetNaviHome owner;

    HomeRefreshListener(MyFragmetNaviHome owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        new Thread(new LoadAllDataTask(owner)).start();
    }
}
