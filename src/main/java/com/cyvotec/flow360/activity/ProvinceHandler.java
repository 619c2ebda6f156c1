package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 省份表获取结束后刷新列表。
 */
class ProvinceHandler extends Handler {
	final SelectProinceActivity activity;

	ProvinceHandler(SelectProinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && !activity.isFinishing()) {
			activity.showProvinces();
		}
	}
}
