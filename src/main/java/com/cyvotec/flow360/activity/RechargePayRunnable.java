/*
 * Credits a payment to the user's account: it reads the stored order number, calls
 * rechargeAccount, refreshes the balance on success and then sends 100, or sends 102 on failure,
 * to the activity's resultHandler. RechargeHandler2 maps 100 to dismiss-and-close and 102 to
 * dismiss only.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.util.PreferenceStore;

import java.net.SocketTimeoutException;

class RechargePayRunnable implements Runnable {
	final UserRechargeActivity activity;

	RechargePayRunnable(UserRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean isPayOk = false;
		// Read from preferences under "chacgenumber"; when nothing is stored, the empty default is
		// passed on as the order number.
		activity.orderNumber = PreferenceStore.getString2((Context) this.activity,
				"property_name", "chacgenumber", "");
		Log.d("FJP", "*****************订单号=" + activity.orderNumber);
		try {
			isPayOk = Flow360Interface
					.rechargeAccount((Context) this.activity,
							UserRechargeActivity.userId, activity.amount,
							activity.payChannel, activity.orderNumber,
							activity.resultHandler);
		} catch (SocketTimeoutException e) {
			// A timeout leaves isPayOk false, so it is reported as 102.
			e.printStackTrace();
		}
		Log.d("FJP", "isPayOk=" + isPayOk);
		
		if (isPayOk) {
			try {
				Flow360Interface.refreshBalance(activity,
						UserRechargeActivity.userId, activity.resultHandler);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			}
			// Sent even when the balance refresh times out, because that exception is caught just
			// above.
			Message.obtain(activity.resultHandler, 100).sendToTarget();
		} else {
			Message.obtain(activity.resultHandler, 102).sendToTarget();
		}
	}
}
