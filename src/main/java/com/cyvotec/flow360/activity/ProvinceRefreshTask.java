/*
 * Runs on the UI thread after an operator lookup. Sets the phone field's status to the contact
 * name for the typed number, or to the default that CommonUtils.getContactNameOrDefault returns.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.CommonUtils;

class ProvinceRefreshTask implements Runnable {
	final RechargeActivity activity;

	ProvinceRefreshTask(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 显示联系人的名字
		// 根据手机号获取联系人信息
		activity.phoneEditText.setStatus(CommonUtils
				.getContactNameOrDefault(activity, activity.phoneEditText.getPhoneNumber()));
	}
}
