/*
 * Runs in the background to fetch the description of the card at one list position. It reports the
 * result to the adapter's messageHandler: 1701 carries the text when it is non-empty, and 1702 is
 * sent otherwise.
 */
package com.cyvotec.flow360.adapter;

import android.os.Message;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class CardFetchTask implements Runnable {

	final CardRuleClickListener owner;
	private final int position;

	CardFetchTask(CardRuleClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		// Starting empty means a timeout, which leaves the value unchanged, falls into the 1702
		// branch.
		String result = "";
		try {
			result = Flow360Interface.getCardDesc(owner.owner.context,
					owner.owner.cards.get(position).getCardId(),
					owner.owner.messageHandler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		System.out
				.println("@@@@@321" + owner.owner.cards.get(position).getCardId());
		if (!result.equals("")) {
			Message.obtain(owner.owner.messageHandler, 1701, result)
					.sendToTarget();
		} else {
			Message.obtain(owner.owner.messageHandler, 1702).sendToTarget();
		}
	}
}
