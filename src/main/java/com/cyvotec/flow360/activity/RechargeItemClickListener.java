package com.cyvotec.flow360.activity;

import android.os.Message;
import android.view.View;

// 选择充值面额
class RechargeItemClickListener implements View.OnClickListener {
	final RechargeActivity.RechargeGridAdapter adapter;
	final int position;

	RechargeItemClickListener(RechargeActivity.RechargeGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleSelection(position);
		RechargeActivity activity = (RechargeActivity) adapter.context;
		// 充值产品编号、售价、原价和面额
		RechargeActivity.productCode = RechargeActivity.operatorIds[position];
		RechargeActivity.productId = adapter.sellPrices[position];
		RechargeActivity.productName = adapter.originalPrices[position];
		RechargeActivity.productPrice = RechargeActivity.sizes[position];
		Message.obtain(activity.handler, 1001).sendToTarget();
	}
}
