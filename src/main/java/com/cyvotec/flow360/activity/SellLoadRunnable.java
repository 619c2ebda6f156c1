/*
 * Syncs coupon data with the server from the last recorded update time, then sends 601 so
 * SellHandler rebuilds the list from local data.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;

import java.net.SocketTimeoutException;

class SellLoadRunnable implements Runnable {
	final TrafficSell sell;

	SellLoadRunnable(TrafficSell sell) {
		this.sell = sell;
	}

	@Override
	public void run() {
		long lastUploadTime = TrafficDataDao.getLastTrafficUpdateTime(this.sell, this.sell.userId);//获取最后一次流量卷交易更新时间
		if (lastUploadTime <= 0L) {
			// Zero or a negative value means no update time was recorded, so the sync starts from
			// a fixed starting timestamp.
			lastUploadTime = 20150101000000L;
		}
		try {
			Flow360Interface.syncCoupons(this.sell, this.sell.userId, lastUploadTime, this.sell.handler,
					false);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		// Sent even after a timeout, so the list still shows what is stored locally.
		Message.obtain(this.sell.handler, 601).sendToTarget();
	}
}
