/*
 * Stores the chosen payment method in OrderForRedEnvelope.selectedWay: 1 for payway_yu_e, 2 for
 * payway_zhifubao and 3 for payway_weixin. RedEnvelopePwdListener switches on this value.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.view.RadioGroup;

class RedEnvelopePayWayListener implements RadioGroup.CheckedChangeListener {

	RedEnvelopePayWayListener(OrderForRedEnvelope orderForRedEnvelope) {
		this.activity = orderForRedEnvelope;
	}

	final OrderForRedEnvelope activity;

	@Override
	public void onCheckedChanged2(RadioGroup paramAnonymousRadioGroup,
			int paramAnonymousInt) {
		// Other button ids leave selectedWay unchanged.
		switch (paramAnonymousInt) {
		case R.id.payway_yu_e:
			this.activity.selectedWay = 1;
			break;
		case R.id.payway_zhifubao:
			this.activity.selectedWay = 2;
			break;
		case R.id.payway_weixin:
			this.activity.selectedWay = 3;
			break;
		}
	}
}
