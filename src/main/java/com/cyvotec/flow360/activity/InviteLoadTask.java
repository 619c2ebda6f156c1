/*
 * Fetches the invite info for activity.uuid, copies people, money and status into the activity's
 * fields, and sends message 10 to the handler, or 11 when nothing came back.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;

class InviteLoadTask implements Runnable {

	final InviteActivity activity;

	InviteLoadTask(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject inviteJsonObject = null;
		try {
			inviteJsonObject = Flow360Interface.getInviteCodeInfo(
					activity, activity.uuid, activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			activity.handler.post(new InviteLoadTimeoutToast(this));
		}
		// A timeout leaves the object null, so message 11 follows the toast and closes the loader.
		if(inviteJsonObject==null){
			activity.handler.obtainMessage(11).sendToTarget();
		}else{
			// An empty JSON object sends 11 so the loader still closes.
			if (inviteJsonObject.length() > 0) {
				
				// A missing key stops the copying at that key and keeps the values already set,
				// yet message 10 is still sent.
				try {
					activity.people = inviteJsonObject.getInt("people");
					activity.money = inviteJsonObject.getDouble("money");
					activity.status = inviteJsonObject.getInt("status");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				activity.handler.obtainMessage(10).sendToTarget();
			} else {
				activity.handler.obtainMessage(11).sendToTarget();
			}
		}
	}

}
