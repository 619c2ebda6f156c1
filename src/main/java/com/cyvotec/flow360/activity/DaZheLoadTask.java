/*
 * Syncs coupons in the background from the last stored card update time. It then posts 601 to the
 * activity handler, whether or not the sync timed out.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;

import java.net.SocketTimeoutException;

class DaZheLoadTask implements Runnable {
	DaZheLoadTask(DaZheCardsActivity activity) {
		this.dazheActivity = activity;
	}

	final DaZheCardsActivity dazheActivity;

	@Override
	public void run() {
		long updateTime = TrafficDataDao.getLastCardUpdateTime(dazheActivity,
				dazheActivity.uuid);
		// A stored time of zero or less is replaced by a fixed default stamp, so the sync never
		// receives a non-positive time.
		if (updateTime <= 0) {
			updateTime = 20150101000000L;
		}
		try {
			Flow360Interface.syncCoupons(dazheActivity, dazheActivity.uuid, updateTime,
					dazheActivity.handler, false);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		Message.obtain(dazheActivity.handler, 601).sendToTarget();
	}
}
