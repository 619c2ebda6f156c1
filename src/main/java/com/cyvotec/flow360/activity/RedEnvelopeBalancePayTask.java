package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.util.PreferenceStore;

import java.net.SocketTimeoutException;

/**
 * 红包卡券不足时用余额买差的张数，与购买卡券同一条路：下单、校验交易密码、确认支付、同步卡包
 */
class RedEnvelopeBalancePayTask implements Runnable {

	final OrderForRedEnvelope activity;
	private final String password;

	RedEnvelopeBalancePayTask(OrderForRedEnvelope activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public void run() {
		boolean paid = false;
		int uuid = PreferenceStore.getInt2(activity, "property_name", "key_uuid", -1);
		Feed kind = activity.cardKind;
		String count = String.valueOf(activity.needBuyCount);
		try {
			String orderNumber = Flow360Interface.submitOrder(activity, uuid, kind.getPosition(), kind.getSpec(),
					count, kind.getUnit(), 1, activity.handler);
			if (orderNumber.length() > 0
					&& Flow360Interface.checkPayPassword(activity, uuid, password, activity.handler)) {
				paid = Flow360Interface.confirmSystemProductPayment(activity, uuid, kind.getPosition(),
						kind.getPrice(), count, "0", 1, "", "购买卡卷", activity.handler, orderNumber, 0);
			}
			if (paid) {
				Flow360Interface.syncUserInfo(activity, uuid, activity.handler);
				long time = TrafficDataDao.getLastTrafficUpdateTime(activity, uuid);
				Flow360Interface.syncCoupons(activity, uuid, time <= 0L ? 20150101000000L : time,
						activity.handler, false);
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		activity.handler.post(new RedEnvelopeBuyResultTask(this, paid));
	}
}
