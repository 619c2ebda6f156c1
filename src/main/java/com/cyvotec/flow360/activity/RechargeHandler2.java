/*
 * Applies recharge results to UserRechargeActivity. Code 100 dismisses the progress dialog and
 * closes the screen, 102 only dismisses it, 801 calls startRecharge, and 802 dismisses it and
 * shows a "支付失败" toast.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.util.ToastUtil;

class RechargeHandler2 extends Handler {
	final UserRechargeActivity activity;

	RechargeHandler2(UserRechargeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 100:
			activity.progressHelper.dismiss();
			activity.finish();
			break;
		case 102:
			activity.progressHelper.dismiss();
			break;
		case 801: // 支付宝/微信付款成功，记到余额
			activity.startRecharge();
			break;
		case 802:
			activity.progressHelper.dismiss();
			ToastUtil.show(activity, "支付失败");
			break;
		}
	}
}
