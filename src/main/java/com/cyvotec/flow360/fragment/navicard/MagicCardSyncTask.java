package com.cyvotec.flow360.fragment.navicard;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

/**
 * 魔法卡加载更多：同步后发送消息 1，重新读取并结束加载。
 */
class MagicCardSyncTask implements Runnable {
	final MyFragmentMagicCard fragment;

	MagicCardSyncTask(MyFragmentMagicCard fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			Flow360Interface.fetchMagicCards(fragment.context, fragment.uuid, fragment.handler, false);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		fragment.handler.obtainMessage(1).sendToTarget();
	}
}
