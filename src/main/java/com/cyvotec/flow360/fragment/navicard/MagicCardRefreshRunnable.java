/*
 * Fetches magic cards on a worker thread after refreshCardsInBackground has shown the loading
 * dialog. It posts MSG_REFRESH_OK on success and MSG_REFRESH_FAILED on failure or socket timeout,
 * and the handler dismisses the dialog on either message.
 */
package com.cyvotec.flow360.fragment.navicard;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class MagicCardRefreshRunnable implements Runnable {
	final MyFragmentMagicCard fragment;

	MagicCardRefreshRunnable(MyFragmentMagicCard fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		boolean success = false;
		try {
			success = Flow360Interface.fetchMagicCards(fragment.context,fragment.uuid, fragment.handler, false);
			if(success){
				fragment.handler.obtainMessage(MyFragmentMagicCard.MSG_REFRESH_OK).sendToTarget();
			}else{
				fragment.handler.obtainMessage(MyFragmentMagicCard.MSG_REFRESH_FAILED).sendToTarget();
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			fragment.handler.obtainMessage(MyFragmentMagicCard.MSG_REFRESH_FAILED).sendToTarget();
		}
	}

}
