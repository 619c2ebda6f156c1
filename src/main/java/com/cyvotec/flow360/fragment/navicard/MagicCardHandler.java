/*
 * Applies the magic-card task results on the looper of the thread that created the handler. Load
 * and refresh messages reload cards from local storage and redraw the list. The dialog is
 * dismissed wherever a task showed it, and a selected-card message opens a picker.
 */
package com.cyvotec.flow360.fragment.navicard;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.activity.UseAbleMyCardActivity;
import com.cyvotec.flow360.model.NamedValue;
import com.cyvotec.flow360.util.ToastUtil;

class MagicCardHandler extends Handler {
	final MyFragmentMagicCard card;

	MagicCardHandler(MyFragmentMagicCard card) {
		this.card = card;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// Only message 1 also ends the list's load-more state.
			card.loadCards();
			card.listView.finishLoadMore(true);
			card.showCards(card.cards);
			break;
		case MyFragmentMagicCard.MSG_REFRESH_OK: {
			card.loadingDialog.dismiss();
			card.loadCards();
			card.showCards(card.cards);
			break;
		}
		case MyFragmentMagicCard.MSG_LOAD_OK:
			card.loadCards();
			card.showCards(card.cards);
			break;
		case MyFragmentMagicCard.MSG_REFRESH_FAILED:
			card.loadingDialog.dismiss();
			break;
		case MyFragmentMagicCard.MSG_BRINGUP_RETRY:
			card.loadingDialog.dismiss();
			// Dismissal comes first because refreshCardsInBackground shows the dialog again, and
			// the refresh result dismisses it.
			card.refreshCardsInBackground();
			break;
		case MyFragmentMagicCard.MSG_BRINGUP_FAILED: {
			System.out.println("BRINGUPFAIL:4");
			card.loadingDialog.dismiss();
		}
			break;
		case MyFragmentMagicCard.MSG_USEABLE_CARD: {
			NamedValue propertiesUseableView = (NamedValue) msg.obj;
			// selectedCardId is stored before the empty-name check, so it changes even when no
			// picker opens.
			card.selectedCardId = propertiesUseableView.getValue();
			if (propertiesUseableView.getName().equals("")) {
				ToastUtil.show(card.context, "没有可被养的卡券");
				return;
			}
			Intent intent = new Intent(card.context,
					UseAbleMyCardActivity.class);
			intent.putExtra("useableid", propertiesUseableView.getName());
			// Request code 8 matches requestCodeSelectCard, which onActivityResult checks.
			card.startActivityForResult(intent,
					8);
			break;
		}
		case MyFragmentMagicCard.MSG_LOAD_EMPTY:
			break;
		}

	}
}
