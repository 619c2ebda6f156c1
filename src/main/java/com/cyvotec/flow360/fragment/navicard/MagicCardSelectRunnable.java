/*
 * Sends the bring-up request on a worker thread for fragment.selectedCardId with the product
 * chosen in the picker. Success posts MSG_BRINGUP_RETRY, which makes the handler refresh the list.
 * Failure or a socket timeout posts MSG_BRINGUP_FAILED, which only dismisses the dialog.
 */
package com.cyvotec.flow360.fragment.navicard;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class MagicCardSelectRunnable implements Runnable {
	final MyFragmentMagicCard fragment;
	/**
	 * Product id from the picker result; -1 when the result carried none.
	 */
	private final int productId;

	MagicCardSelectRunnable(MyFragmentMagicCard fragment,int productId) {
		this.fragment = fragment;
		this.productId = productId;
	}

	@Override
	public void run() {
		boolean success = false;
		try {
			success = Flow360Interface.bringUpCard(fragment.context,fragment.uuid, fragment.selectedCardId,productId, 1,fragment.handler);
			if(success){
				fragment.handler.obtainMessage(MyFragmentMagicCard.MSG_BRINGUP_RETRY,1 , 1).sendToTarget();
			}else{
				fragment.handler.obtainMessage(MyFragmentMagicCard.MSG_BRINGUP_FAILED,1,1).sendToTarget();
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			fragment.handler.obtainMessage(MyFragmentMagicCard.MSG_BRINGUP_FAILED,1,1).sendToTarget();
		}
	}

}
