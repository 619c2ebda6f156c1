/*
 * Maps the payment radio buttons to PayForActivity.payType: 1 for balance, 2 for Alipay and 3 for
 * WeChat. PayForHandler and PayForSubmitTask then read that value.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.view.RadioGroup;

class PayForPayWayListener implements RadioGroup.CheckedChangeListener {

	PayForPayWayListener(PayForActivity payForActivity) {
		activity = payForActivity;
	}

	final PayForActivity activity;

	@Override
	public void onCheckedChanged2(RadioGroup radioGroup, int buttonId) {
		// Any other button id leaves payType unchanged.
		switch (buttonId) {
		case R.id.radio_button_balance:
			System.out.println("radio_button_balance");
			activity.payType = 1;
			break;
		case R.id.radio_button_Alipay:
			System.out.println("radio_button_Alipay");
			activity.payType = 2;
			break;
		case R.id.radio_button_WeiXin:
			System.out.println("radio_button_WeiXin");
			activity.payType = 3;
			break;
		}

	}

}
