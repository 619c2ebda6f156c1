package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

/**
 * 买卡结果：成功回到包红包页面继续发，失败留在支付页面
 */
class RedEnvelopeBuyResultTask implements Runnable {

	final RedEnvelopeBalancePayTask task;
	private final boolean paid;

	RedEnvelopeBuyResultTask(RedEnvelopeBalancePayTask task, boolean paid) {
		this.task = task;
		this.paid = paid;
	}

	@Override
	public void run() {
		task.activity.loadingDialog.dismiss();
		if (paid) {
			ToastUtil.show(task.activity, "购买成功");
			task.activity.setResult(OrderForRedEnvelope.RESULT_OK);
			task.activity.finish();
		} else {
			ToastUtil.show(task.activity, "订购失败");
		}
	}
}
