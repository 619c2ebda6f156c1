/*
 * Main-thread handler for the payment screen that turns background results into UI steps by
 * message code. Code 600 re-enables the pay button and starts the chosen method: the password
 * dialog for payType 1, Alipay for 2 and WeChat for 3. Codes 801 and 802 carry the outcome sent by
 * PayForSubmitTask. Codes 500 and 802 also record an analytics event through the activity's shared
 * paramsMap.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyvotec.flow360.pay.AlipayRequest;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;
import com.cyvotec.flow360.wxapi.WeixinPayRequest;

class PayForHandler extends Handler {

	PayForHandler(PayForActivity payForActivity) {
		activity = payForActivity;
	}

	final PayForActivity activity;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 500://支付密码失败
			activity.loadingHelper.dismiss();
			activity.paramsMap.put("PayForActivity_payfail", "交易密码失败");
			com.umeng.analytics.MobclickAgent.onEvent(activity, "PayForActivity_payfail", activity.paramsMap);
			break;
		case 600:
			activity.loadingHelper.dismiss();
			activity.payButton.setEnabled(true);
			// payType is set by PayForPayWayListener's radio buttons. Any other value leaves the
			// button enabled and starts nothing.
			if (activity.payType == 1) {
				activity.showPwdDialog("");
			} else if (activity.payType == 2) {
				// The external payment starts only while isSubmitting is set. Otherwise a 600
				// message only closes the loader and re-enables the button.
				if (activity.isSubmitting) {
					AlipayRequest localAlipayRequest = new AlipayRequest();
					String name = activity.product.getTitle() + activity.product.getSpec();
					String desc = "暂无描述";
					String price = activity.totalPrice;
					String order = activity.lastTagValue;
					Log.d("FJP", "支付宝商品名称：" + name);
					Log.d("FJP", "支付宝商品描述：" + desc);
					Log.d("FJP", "支付宝金额：" + price);
					Log.d("FJP", "支付宝订单号：" + order);
					localAlipayRequest.pay(activity, name, desc, price,
							222, activity.lastTagValue);
				}
			} else if (activity.payType == 3) {
				if (activity.isSubmitting) {
					WeixinPayRequest payRequest = new WeixinPayRequest(
							activity, activity.wxApi);
					String str2;
					// The order text takes the first suffix when the spec contains M or G and the
					// second suffix in all other cases. For example, a spec of 500M takes the
					// first.
					if ((activity.product.getSpec().indexOf("M") != -1)
							|| (activity.product.getSpec().indexOf("G") != -1))
						str2 = activity.product.getSpec() + "流量";
					else
						str2 = activity.product.getSpec() + "话费";
					Log.d("FJP", "*********************totalPrice="
							+ activity.totalPrice);
					// The WeChat request gets an int from parseYuanToFen, while the Alipay path
					// passes totalPrice as a string.
					int money = activity.parseYuanToFen(activity.totalPrice);
					String str3 = activity.lastTagValue;
					Log.d("FJP", "微信支付订单说明：" + str2);
					Log.d("FJP", "微信支付金额：" + money);
					Log.d("FJP", "微信支付订单号：" + str3);
					payRequest.pay(activity.product.getTitle() + str2, money,
							str3, activity.handler);
				}
			}
			break;
		case 700:
			activity.loadingHelper.dismiss();
			activity.payButton.setEnabled(true);
			break;
		case 801://支付成功
			// The loader is dismissed here only for payType 1, the balance path whose password
			// entry shows it in PayForPwdListener.
			if (activity.payType == 1)
				activity.loadingHelper.dismiss();
			Intent localIntent2;
			// When isChecked is set and the stored key_isfromred flag is true, the user returns to
			// the card selection screen with the saved red type. When the flag is false, the
			// success screen gets the order details and this activity finishes.
			if (activity.isChecked) {
				if (PreferenceStore.getBoolean2(activity, "property_name",
						"key_isfromred", false)) {
					localIntent2 = new Intent(activity,
							SelectTrafficCardKindsActivity.class);
					// Activities above the selection screen are closed; this activity is not finished.
					localIntent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					localIntent2
							.putExtra(
									"red_type",
									PreferenceStore
											.getString2(
													activity,
													"property_name",
													"key_currentredtype",
													""));
					activity.startActivity(localIntent2);
				} else {
					localIntent2 = new Intent(activity,
							PayMoneySuccessActivity.class);
					localIntent2.putExtra("buyCount", activity.buyCount);
					localIntent2.putExtra("totalPrice", activity.totalPrice);
					localIntent2.putExtra("uuid", activity.uuid);
					localIntent2.putExtra("ordernumber", activity.lastTagValue);
					Bundle bundle = new Bundle();
					bundle.putSerializable("product", activity.product);
					localIntent2.putExtras(bundle);
					activity.startActivity(localIntent2);
					activity.finish();
				}
			} else {
				// Without isChecked, only buyCount and product go to the other success screen
				// before the activity finishes.
				localIntent2 = new Intent(activity,
						PayMoneySuccessForTelActivity.class);
				localIntent2.putExtra("buyCount", activity.buyCount);
				Bundle bundle = new Bundle();
				bundle.putSerializable("product", activity.product);
				localIntent2.putExtras(bundle);
				activity.startActivity(localIntent2);
				activity.finish();
			}
			break;
		case 802://支付失败
			activity.paramsMap.put("PayForActivity_fail", "进入支付页面:支付失败");
			com.umeng.analytics.MobclickAgent.onEvent(activity, "PayForActivity_fail", activity.paramsMap);
			if (activity.payType == 1)
				activity.loadingHelper.dismiss();
			ToastUtil.show(activity, "订购失败");
			break;
		}
	}
}
