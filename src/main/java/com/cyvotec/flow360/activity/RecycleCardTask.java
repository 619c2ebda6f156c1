package com.cyvotec.flow360.activity;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;

import java.net.SocketTimeoutException;

/**
 * 官方回收：提交回收请求，成功后同步卡券和余额，再通知 RecycleCardHandler(1 成功, 2 失败)
 */
class RecycleCardTask implements Runnable {
	final RecycleCard activity;

	RecycleCardTask(RecycleCard activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean success = false;
		try {
			int count = Integer.parseInt(activity.addAndSubView.getText().trim());
			success = count > 0
					&& Flow360Interface.recycleCard(activity, activity.uuid,
							activity.orderId, count, activity.handler);
			if (success) {
				long lastTime = TrafficDataDao.getLastTrafficUpdateTime(activity,
						activity.uuid);
				if (lastTime <= 0) {
					lastTime = 20150101000000L;
				}
				Flow360Interface.syncCoupons(activity, activity.uuid, lastTime,
						activity.handler, false);
				Flow360Interface.refreshBalance(activity, activity.uuid,
						activity.handler);
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		Message.obtain(activity.handler, success ? 1 : 2).sendToTarget();
	}
}
