/*
 * Pull-to-refresh worker that syncs user info, balance, banners, contracts and coupons one after
 * another, then reports to MainActivity's handler. It sends 1601 only if all five calls returned
 * true, and 1602 otherwise. A socket timeout skips the remaining calls and posts a network-error
 * toast, and the finally block still sends 1602.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;

class MainRefreshTask implements Runnable {

	final RefreshCallback refreshCallback;

	MainRefreshTask(RefreshCallback refreshCallback) {
		this.refreshCallback = refreshCallback;
	}

	@Override
	public void run() {
		long modified = 0;
		boolean finished = false;
		try {
			System.out.println("uuid:~~~~~~~" + refreshCallback.activity.userId);
			boolean userInfoResult = false, balanceResult = false, bannersResult = false, contractsResult = false, couponsResult = false;
			userInfoResult = Flow360Interface.syncUserInfo(
					refreshCallback.activity, refreshCallback.activity.userId,
					refreshCallback.activity.handler);
			balanceResult = Flow360Interface
					.refreshBalance(refreshCallback.activity,
							refreshCallback.activity.userId,
							refreshCallback.activity.handler);
			bannersResult = Flow360Interface.refreshBanners(
					refreshCallback.activity, refreshCallback.activity.handler,
					refreshCallback.activity.userId);
			contractsResult = Flow360Interface.getContracts(
					refreshCallback.activity, refreshCallback.activity.userId,
					refreshCallback.activity.handler);

			modified = TrafficDataDao
					.getLastTrafficUpdateTime(refreshCallback.activity,
							refreshCallback.activity.userId);
			// A stored time of zero or less means no record, so the coupon sync starts from the
			// fixed value 20150101000000.
			if (modified <= 0) {
				modified = 20150101000000L;
			}
			couponsResult = Flow360Interface.syncCoupons(
					refreshCallback.activity, refreshCallback.activity.userId,
					modified, refreshCallback.activity.handler, false);
			// finished records that every call returned. The finally block therefore sends 1602
			// only when a timeout or another exception cut the sync short, and never sends a
			// second message after the normal 1601 or 1602.
			finished = true;

			if (userInfoResult && balanceResult && bannersResult
					&& contractsResult && couponsResult) {
				System.out.println("MAINREFRESH_SUCCESS");
				refreshCallback.activity.handler
						.obtainMessage(1601)
						.sendToTarget();
			} else {
				System.out.println("MAINREFRESH_FAIL");

				refreshCallback.activity.handler
						.obtainMessage(1602)
						.sendToTarget();
			}
		} catch (SocketTimeoutException e) {
			System.out.println("超时------------:" + e.toString());
			e.printStackTrace();
			refreshCallback.activity.handler
					.post(new NetworkErrorToast(this));
		} finally {
			// 同步中途出错时通知刷新失败
			if (!finished) {
				System.out.println("MAINREFRESH_FAIL");

				refreshCallback.activity.handler
						.obtainMessage(1602)
						.sendToTarget();
			}
		}
	}
}
