/*
 * Downloads product types changed since the last catalog update time, using the fixed value
 * "20150101000000" when none is stored. downloadProductTypes reports through MainActivity's
 * handler, and a socket timeout is only printed.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;

class TimeSyncTask implements Runnable {

	final MainActivity activity;

	TimeSyncTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String updateTime = TrafficDataDao
				.getLastCatalogUpdateTime(activity);
		if (updateTime == null) {
			updateTime = "20150101000000";
		}
		try {
			Flow360Interface.downloadProductTypes(activity,
					updateTime, activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
	}
}
