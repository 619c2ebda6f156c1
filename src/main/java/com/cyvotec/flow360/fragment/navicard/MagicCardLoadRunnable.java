/*
 * Fetches magic cards on a worker thread, then posts MSG_LOAD_OK if the fetch reports success and
 * MSG_LOAD_EMPTY otherwise. A socket timeout prints the trace and posts no message, so the list
 * keeps what local storage showed.
 */
package com.cyvotec.flow360.fragment.navicard;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class MagicCardLoadRunnable implements Runnable {
	final MyFragmentMagicCard fragment;

	MagicCardLoadRunnable(MyFragmentMagicCard fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		boolean success;
		try {
			success = Flow360Interface.fetchMagicCards(fragment.context,fragment.uuid, fragment.handler, false);
			if(success){
				fragment.handler.obtainMessage(MyFragmentMagicCard.MSG_LOAD_OK).sendToTarget();
			}else{
				fragment.handler.obtainMessage(MyFragmentMagicCard.MSG_LOAD_EMPTY).sendToTarget();
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		
	}

}
