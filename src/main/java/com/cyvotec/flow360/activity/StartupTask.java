/*
 * Runnable that has Flow360Interface save the province table for MainActivity.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;

class StartupTask implements Runnable {

	final MainActivity activity;

	StartupTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Flow360Interface.saveProvinceTable(activity);
	}
}
