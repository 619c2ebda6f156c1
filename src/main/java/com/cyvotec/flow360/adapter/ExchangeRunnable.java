/*
 * Runs the exchange request for one card off the UI thread. It calls
 * Flow360Interface.bringUpMagicCard with operation code 3 and posts what 3 on success or what 4 on
 * failure. arg1 and arg2 both carry 3 to mark the operation.
 */
package com.cyvotec.flow360.adapter;

import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.model.ReaderSettings;

import java.net.SocketTimeoutException;

class ExchangeRunnable implements Runnable {
	final ConfirmClickListener confirm;
	private final ReaderSettings card;
	private final Handler handler;

	ExchangeRunnable(ConfirmClickListener namedEntryClickListener, ReaderSettings card, Handler handler) {
		this.confirm = namedEntryClickListener;
		this.card = card;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			if (Flow360Interface.bringUpMagicCard(this.confirm.adapter.context, this.confirm.adapter.uuid,
					this.card.getPageWidth(), this.card.getSortOrder(), 3,
					this.handler)) {
				Message cancelMsg = this.handler.obtainMessage(3, 3, 3);//兑换为3
				cancelMsg.sendToTarget();
			} else {
				Message cancelMsg = this.handler.obtainMessage(4, 3, 3);//兑换为3
				cancelMsg.sendToTarget();
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			this.handler.obtainMessage(4, 3, 3).sendToTarget();
		}
	}
}
