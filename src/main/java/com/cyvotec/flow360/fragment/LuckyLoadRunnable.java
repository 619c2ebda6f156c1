/*
 * Fetches red envelopes on a worker thread and posts what 1 on success or 0 on failure to the
 * fragment's handler. A socket timeout only prints its trace and posts nothing, so the handler
 * never hears a result.
 */
package com.cyvotec.flow360.fragment;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class LuckyLoadRunnable implements Runnable {
	final MyFragmetNaviLucky fragment;

	LuckyLoadRunnable(MyFragmetNaviLucky fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		boolean success;
		try {
			success = Flow360Interface.fetchRedEnvelopes(fragment.context,fragment.uuid, fragment.handler, false);
			if(success){
				fragment.handler.obtainMessage(1).sendToTarget();
			}else{
				fragment.handler.obtainMessage(0).sendToTarget();
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		
	}

}
