package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;

/**
 * 从服务器获取省份表，完成后发送消息 1 刷新列表。
 */
class ProvinceLoadTask implements Runnable {
	final SelectProinceActivity activity;

	ProvinceLoadTask(SelectProinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Flow360Interface.saveProvinceTable(activity);
		activity.handler.obtainMessage(1).sendToTarget();
	}
}
