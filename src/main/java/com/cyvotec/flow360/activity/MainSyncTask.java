/*
 * Runnable that submits the given JSON message to the server through Flow360Interface off the UI
 * thread. The activity's handler is passed along for the reply. A socket timeout is caught and
 * printed, and run then returns.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

import org.json.JSONObject;

class MainSyncTask implements Runnable {

	MainSyncTask(NewMainActivity newMainActivity, JSONObject obj) {
		activity = newMainActivity;
		json = obj;
	}

	final NewMainActivity activity;

	private final JSONObject json;

	@Override
	public void run() {
		try {
			Flow360Interface.submitMessage(this.activity, json, activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
	}

}
