/*
 * Main-thread handler for the free-card list screen. Message 601 from TelFreeCardsLoader reloads
 * the products for sale and builds a new adapter in mode 2. Message 1051 refreshes the existing
 * adapter after a successful delisting. Message 1052 only closes the loader.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.cyvotec.flow360.adapter.MyTrafficCardAdapter;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.ToastUtil;

class TelFreeCardsHandler extends Handler {

	TelFreeCardsHandler(MyTelFreeCardsActivity myTelFreeCardsActivity) {
		activity = myTelFreeCardsActivity;
	}

	final MyTelFreeCardsActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 601:
			activity.loadingHelper.dismiss();
			activity.cards = TrafficDataDao.getProductsForSale(activity, activity.uuid,
					activity.filter, "");
			activity.cardAdapter = new MyTrafficCardAdapter(activity, activity.cards,
					activity.handler, 2, activity.loadingHelper);
			// An empty result hides the list and shows noCardsImage, and any other result does the
			// reverse, so only one of them is visible.
			if (activity.cards.size() > 0) {
				activity.cardList.setVisibility(View.VISIBLE);
				activity.noCardsImage.setVisibility(View.GONE);
			} else {
				activity.cardList.setVisibility(View.GONE);
				activity.noCardsImage.setVisibility(View.VISIBLE);
			}
			activity.cardList.setAdapter(activity.cardAdapter);
			break;
		case 1051:
			// 商品下架成功
			activity.loadingHelper.dismiss();
			ToastUtil.show(activity, "商品下架成功！");
			// The adapter is reused here, so a 1051 must follow the 601 that created it.
			activity.cardAdapter.cards = (TrafficDataDao.getProductsForSale(
					activity, activity.uuid, activity.filter, ""));
			activity.cardAdapter.notifyDataSetChanged();
			break;
		case 1052:
			Log.d("FJP", "*-*-*-*-*-*-*-*-~");
			activity.loadingHelper.dismiss();
			break;
		}

	}
}
