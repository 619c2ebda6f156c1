/*
 * Claims the invite reward for activity.uuid and sends message 200 to the activity's handler on
 * success, or 201 otherwise.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class InviteCheckTask implements Runnable {

	final InviteActivity activity;

	InviteCheckTask(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean reward = false;
		try {
			reward = Flow360Interface.claimInviteReward(
					activity, activity.uuid, activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			activity.handler.post(new InviteCheckTimeoutToast(this));
		}
		// After a timeout reward stays false, so 201 still follows the toast and the loader is
		// dismissed.
		if(reward){
			activity.handler.obtainMessage(200).sendToTarget();
		}else{
			activity.handler.obtainMessage(201).sendToTarget();
		}
	}

}
