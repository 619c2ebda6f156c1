package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;

/**
 * 下载上次更新之后改动的产品类型。
 */
class SyncTimeTask2 implements Runnable {
	final RegisterCheckCode activity;

	SyncTimeTask2(RegisterCheckCode activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String lastUpdateTime = TrafficDataDao.getLastCatalogUpdateTime(activity);
		if (lastUpdateTime == null) {
			lastUpdateTime = "20150101000000";
		}
		try {
			Flow360Interface.downloadProductTypes(activity, lastUpdateTime, activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
	}
}
