/*
 * Runnable that submits the given JSON parameters to the server through
 * Flow360Interface.submitMessage. It passes MainActivity's handler so the outcome can be reported
 * there. A socket timeout is only printed here.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;

/**
 * 数据同步
 * 用户数据与服务器的数据同步工作。同步完成与否将外部捆绑的handler返回
 */
class DataSyncTask implements Runnable {

	final MainActivity activity;
	private final JSONObject params;

	DataSyncTask(MainActivity activity, JSONObject params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		try {
			Flow360Interface.submitMessage(activity, params, activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
	}
}
