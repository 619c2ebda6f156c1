/*
 * Background loader that syncs coupons since the last stored update time and fetches the recovery
 * role. It saves the role under key_day and then sends 601 so TelFreeCardsHandler rebuilds the
 * list.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.PreferenceStore;

import java.net.SocketTimeoutException;

class TelFreeCardsLoader implements Runnable {

	TelFreeCardsLoader(MyTelFreeCardsActivity myTelFreeCardsActivity) {
		activity = myTelFreeCardsActivity;
	}

	final MyTelFreeCardsActivity activity;

	@Override
	public void run() {
		long l = TrafficDataDao.getLastTrafficUpdateTime(this.activity, this.activity.uuid);
		// A stored time of zero or less falls back to a fixed start value.
		if (l <= 0L)
			l = 20150101000000L;
		int i = -1;
		try {
			Flow360Interface.syncCoupons(this.activity, this.activity.uuid, l,
					this.activity.handler, false);
			i = Flow360Interface.getRecoveryRole(this.activity, this.activity.uuid,
					this.activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		// If the sync times out, getRecoveryRole is skipped and -1 is stored. 601 is sent either
		// way, so the loader is always dismissed.
		PreferenceStore.putInt(this.activity, "property_name", "key_day", i);
		Message.obtain(this.activity.handler, 601).sendToTarget();
	}
}
