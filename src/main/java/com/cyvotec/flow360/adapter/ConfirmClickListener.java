/*
 * Handles the confirm button of the adapter's action popup. It closes the popup, then starts the
 * matching card request on a worker thread with the loading dialog shown. The worker reports its
 * result through the handler.
 */
package com.cyvotec.flow360.adapter;

import android.os.Handler;
import android.view.View;

import com.cyvotec.flow360.model.ReaderSettings;

class ConfirmClickListener implements View.OnClickListener {

	final MagicCardAdapter adapter;
	private final String action;
	private final ReaderSettings card;
	private final Handler handler;

	ConfirmClickListener(MagicCardAdapter magicCardAdapter, String action, ReaderSettings card, Handler handler) {
		this.adapter = magicCardAdapter;
		this.action = action;
		this.card = card;
		this.handler = handler;
	}

	@Override
	public void onClick(View arg0) {
		this.adapter.popupWindow.dismiss();
		// Only the exchange label (兑换) and the cancel-cultivation label (取消养卡) start work. Any
		// other label just closes the popup. The network call runs on a new thread so the UI
		// thread is not blocked.
		if (this.action.equals("兑换")) {
			this.adapter.progressDialog.show(this.adapter.context);
			new Thread(new ExchangeRunnable(this, this.card,
					this.handler)).start();
		} else if (this.action.equals("取消养卡")) {
			this.adapter.progressDialog.show(this.adapter.context);
			new Thread(new CultivateRunnable(this, this.card,
					this.handler)).start();
		}
	}
}
