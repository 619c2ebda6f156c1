/*
 * Background runnable that confirms a payment with the server and sends message 801 on success or
 * 802 on failure to the activity's handler. Products with owner type US01 use the system-product
 * call, and on success user info, balance and coupons are refreshed before 801. Other products use
 * the user-product call with no refresh.
 */
package com.cyvotec.flow360.activity;

import android.util.Log;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.PreferenceStore;

import java.net.SocketTimeoutException;

class PayForSubmitTask implements Runnable {

	PayForSubmitTask(PayForActivity payForActivity) {
		activity = payForActivity;
	}

	final PayForActivity activity;

	@Override
	public void run() {
		boolean bool1 = false;
		PreferenceStore.getString2(activity, "property_name", "key_special", "");
		// uuid is read from preferences with -1 when it is absent, and the same value is used for
		// every server call below.
		int i = PreferenceStore.getInt2(activity, "property_name", "key_uuid", -1);
		Log.d("777777777777", "uuid=" + i);
		boolean bool2;
		if (activity.product.getOwnerType().equals("US01")) {
			try {
				bool2 = Flow360Interface.confirmSystemProductPayment(activity, i,
						activity.product.getProductId(), activity.product.getPrice(), activity.buyCount,
						activity.product.getSellerId(), activity.payType, activity.phoneNumber,
						"购买卡卷", activity.handler, activity.lastTagValue,
						activity.selectDazheId);
			} catch (SocketTimeoutException e) {
				// A timeout counts as a failed confirmation, so 802 is sent.
				bool2 = false;
				e.printStackTrace();
			}
			if (bool2) {
				try {
					Flow360Interface.syncUserInfo(activity, i, activity.handler);
					Flow360Interface.refreshBalance(activity, i, activity.handler);
					long l = TrafficDataDao.getLastTrafficUpdateTime(activity, i);
					// With no stored update time, zero or less, a fixed fallback start value is
					// used for the coupon sync.
					if (l <= 0L) {
						l = 20150101000000L;
					}
					Flow360Interface.syncCoupons(this.activity, i, l, activity.handler, false);
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					// A timeout during the refresh only posts a network-error toast. 801 is still
					// sent because the payment itself was confirmed.
					activity.handler.post(new PayForNetworkErrorTask(this));
				}
				activity.handler.obtainMessage(801).sendToTarget();
			} else {
				activity.handler.obtainMessage(802).sendToTarget();
			}

		} else {
			try {
				bool1 = Flow360Interface.confirmUserProductPayment(activity, i,
						activity.product.getProductId(), activity.product.getPrice(), activity.buyCount,
						activity.product.getSellerId(), activity.payType, activity.phoneNumber,
						activity.handler, activity.lastTagValue);
			} catch (SocketTimeoutException e) {
				bool1 = false;
				e.printStackTrace();
			}
			if (bool1) {
				activity.handler.obtainMessage(801).sendToTarget();
			} else {
				activity.handler.obtainMessage(802).sendToTarget();
			}
		}
	}
}
