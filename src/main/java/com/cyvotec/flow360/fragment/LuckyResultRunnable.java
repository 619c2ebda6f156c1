/*
 * Runs the same red-envelope fetch as the load task but reports what 2 on success and 3 otherwise.
 * Because success starts false and the timeout is caught before the check, a timeout also posts 3.
 */
package com.cyvotec.flow360.fragment;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class LuckyResultRunnable implements Runnable {
	final MyFragmetNaviLucky fragment;

	LuckyResultRunnable(MyFragmetNaviLucky fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		boolean success = false;
		try {
			success = Flow360Interface.fetchRedEnvelopes(fragment.context,fragment.uuid, fragment.handler, false);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		if(success){
			fragment.handler.obtainMessage(2).sendToTarget();
		}else{
			fragment.handler.obtainMessage(3).sendToTarget();
		}
	}

}
