package com.cyvotec.flow360.fragment.navicard;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.PreferenceStore;

import java.net.SocketTimeoutException;

/**
 * 话费卡：同步卡券和回收规则（刷新和加载更多都用它），结束时发送消息 601。
 */
class TelCardRefreshTask implements Runnable {

	final MyFragmentTelCard fragment;

	TelCardRefreshTask(MyFragmentTelCard fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		long updateTime = TrafficDataDao.getLastTrafficUpdateTime(fragment.context, fragment.uuid);
		// 没有记录时从固定的起始时间同步
		if (updateTime <= 0L) {
			updateTime = 20150101000000L;
		}
		int day = -1;
		try {
			Flow360Interface.syncCoupons(fragment.context, fragment.uuid, updateTime,
					fragment.handler, false);
			day = Flow360Interface.getRecoveryRole(fragment.context, fragment.uuid,
					fragment.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		PreferenceStore.putInt(fragment.context, "property_name", "key_day", day);
		Message.obtain(fragment.handler, 601).sendToTarget();
	}
}
