package com.cyvotec.flow360.activity;

import android.view.View;

// 点击“给本机号码充值/给其他号码充值”文字，切换立即充值选项
class PromoteClickListener implements View.OnClickListener {
	final TrafficBuy activity;

	PromoteClickListener(TrafficBuy activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.useWayCheckBox.setChecked(!activity.useWayCheckBox.isChecked());
	}
}
