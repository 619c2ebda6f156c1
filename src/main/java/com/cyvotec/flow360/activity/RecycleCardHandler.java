package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.util.ToastUtil;

/**
 * 官方回收结果：1 成功(回收金额已转入余额)，2 失败
 */
class RecycleCardHandler extends Handler {
	final RecycleCard activity;

	RecycleCardHandler(RecycleCard activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.progressHelper.dismiss();
			ToastUtil.show(activity, "回收成功！回收金额已转入您的余额");
			activity.setResult(RecycleCard.RESULT_OK);
			activity.finish();
			break;
		case 2:
			activity.progressHelper.dismiss();
			ToastUtil.show(activity, "回收失败！请稍后再试");
			break;
		}
	}
}
