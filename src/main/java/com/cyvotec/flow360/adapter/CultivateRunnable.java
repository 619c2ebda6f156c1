/*
 * Runs the cancel-cultivation request for one card off the UI thread. It calls
 * Flow360Interface.bringUpMagicCard with operation code 2 and reports the outcome as a handler
 * message: what 3 on success, what 4 on failure or timeout. arg1 and arg2 both carry 2 so the
 * receiver can tell this operation apart.
 */
package com.cyvotec.flow360.adapter;

import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.model.ReaderSettings;

import java.net.SocketTimeoutException;

class CultivateRunnable implements Runnable {
	final ConfirmClickListener confirm;
	private final ReaderSettings card;
	private final Handler handler;

	CultivateRunnable(ConfirmClickListener namedEntryClickListener, 
			ReaderSettings card, Handler handler) {
		this.confirm = namedEntryClickListener;
		this.card = card;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			if (Flow360Interface.bringUpMagicCard(this.confirm.adapter.context, this.confirm.adapter.uuid,
					this.card.getPageWidth(), this.card.getSortOrder(), 2,
					this.handler)) {
				Message cancelMsg = this.handler.obtainMessage(3, 2, 2);
				cancelMsg.sendToTarget();
			} else {
				Message cancelMsg = this.handler.obtainMessage(4, 2, 2);
				cancelMsg.sendToTarget();
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			this.handler.obtainMessage(4, 2, 2).sendToTarget();
		}
	}
}
