package com.cyvotec.flow360.activity;

import android.os.Message;
import android.util.Log;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;

class CardSellTask implements Runnable {

	final CardSellPasswordListener listener;
	private final String password;

	CardSellTask(CardSellPasswordListener listener, String password) {
		this.listener = listener;
		this.password = password;
	}

	@Override
	public void run() {

		try {
			// The result is stored on the activity. If verification throws a timeout, isFlagged
			// is cleared, so the branch below treats the check as failed.
			listener.activity.isFlagged = Flow360Interface.verifyTradePassword(
					listener.activity, CardSellActivity.accountUuid, password,
					listener.activity.handler);
		} catch (SocketTimeoutException e) {
			listener.activity.isFlagged = false;
			e.printStackTrace();
		}
		if (listener.activity.isFlagged) {
			// Both fields must hold plain numbers. A NumberFormatException here is reported
			// as message 10 carrying an invalid-input text.
			double price;
			int amount;
			try {
				price = Double.parseDouble(listener.activity.avgPriceText
						.getText());
				amount = Integer
						.parseInt(listener.activity.countSelector.getCount());
			} catch (NumberFormatException e) {
				listener.activity.handler.obtainMessage(
						10, "价格或数量无效").sendToTarget();
				return;
			}

			int niMing = 0;
			if (listener.activity.cardDetail.getAnonymous() == 1) {
				niMing = 1;
			}
			Log.d("FJP", "***********匿名出售***********" + niMing);
			// The order is only submitted when the available trafficPaces covers the chosen
			// amount. Otherwise message 10 is sent carrying an insufficient-traffic text.
			if (CardSellActivity.trafficPaces >= amount) {
				Log.d("FJP", "**********************" + amount + "-----"
						+ price + "----card_sellPrice="
						+ CardSellActivity.salePrice);
				Log.d("FJP", "uuid=" + CardSellActivity.accountUuid
						+ "---card_productid=" + CardSellActivity.productId
						+ "--amount=" + amount);
				JSONObject result = null;
				try {
					result = Flow360Interface.submitProductOrder(listener.activity,
							0, CardSellActivity.accountUuid,
							CardSellActivity.productId, amount, price,
							CardSellActivity.salePrice, niMing,
							listener.activity.handler);
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
				}
				// A null result from a timeout or a failed call is reported as message 10 carrying
				// a network-error text.
				if (result == null) {
					listener.activity.handler.obtainMessage(
							10, "网络异常").sendToTarget();
				} else {
					try {
						// lastValue is written before message 100 is sent, so the handler can read
						// the server message when it handles 100.
						CardSellActivity.lastValue = result.getString("message");
						Message.obtain(listener.activity.handler,
								100).sendToTarget();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				listener.activity.handler.obtainMessage(
						10, "可用流量不足").sendToTarget();
			}
		} else {
			// Message 0x1f4 (500) reports a failed password check.
			Message.obtain(listener.activity.handler, 0x1f4).sendToTarget();
		}
	}
}
