/*
 * Maps the checked payment button to UserRechargeActivity.payType: radio_button_zhifubao sets 2
 * and radio_button_weixin sets 3. Any other id leaves payType unchanged.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.view.RadioGroup;

class PayTypeCheckedListener implements RadioGroup.CheckedChangeListener {
	final UserRechargeActivity activity;

	PayTypeCheckedListener(UserRechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged2(RadioGroup group,
			int paramInt)
	{
		switch (paramInt) {
		default:
			break;
		case R.id.radio_button_zhifubao:
			this.activity.payType = 2;
			break;
		case R.id.radio_button_weixin:
			this.activity.payType = 3;
			break;
		}
	}
}
