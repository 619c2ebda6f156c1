/*
 * Places the sold-out card order on a background thread, using pay type 1 and the product values
 * held by the listener, then reports through the adapter's handler. A null result, whether from a
 * timeout or not, and a JSONException both send 1052. A "success" message starts a coupon sync and
 * then sends 1051; any other message sends nothing.
 */
package com.cyvotec.flow360.adapter;

import android.util.Log;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;

class SubmitTask implements Runnable {

	final DismissAndSubmitListener owner;

	SubmitTask(DismissAndSubmitListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			JSONObject resultJson = null;
			int payType = 1;
			try {
				resultJson = Flow360Interface.submitProductOrder(
						owner.owner.adapter.context, payType,
						owner.owner.uuidValue, owner.owner.productId,
						owner.owner.paces, owner.owner.callPrice,
						owner.owner.salePrice, 0,
						owner.owner.adapter.handler);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			}
			Log.d("FJP", "resultJson=" + resultJson);
			if (resultJson == null) {
				owner.owner.adapter.handler.obtainMessage(
						1052).sendToTarget();
			} else {
				if ("success".equals(resultJson.getString("message"))) {
					long lastTime = TrafficDataDao.getLastTrafficUpdateTime(
							owner.owner.adapter.context, owner.owner.uuidValue);
					if (lastTime <= 0) {
						// A zero or negative stored time is replaced by a fixed start value so the
						// sync still runs.
						lastTime = 20150101000000L;
					}
					try {
						Flow360Interface.syncCoupons(owner.owner.adapter.context,
								owner.owner.uuidValue, lastTime,
								owner.owner.adapter.handler, false);
					} catch (SocketTimeoutException e) {
						e.printStackTrace();
					}
					// 1051 is sent even when the coupon sync times out, because that exception is
					// caught above.
					owner.owner.adapter.handler.obtainMessage(
							1051).sendToTarget();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			owner.owner.adapter.handler.obtainMessage(
					1052).sendToTarget();
		}
	}
}
