/*
 * Starts a new thread running MainRefreshTask on each pull-to-refresh, keeping the network sync
 * off the caller's thread.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.view.PullToRefreshView;

/**
 * 下拉刷新后的回调函数
 */
class RefreshCallback implements PullToRefreshView.RefreshListener {

	final MainActivity activity;

	RefreshCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		new Thread(new MainRefreshTask(this)).start();
	}
}
