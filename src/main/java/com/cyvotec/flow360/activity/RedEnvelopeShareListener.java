/*
 * On click, records a share event with umeng analytics using the activity's statParams, then opens
 * the share panel through activity.socialService.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class RedEnvelopeShareListener implements View.OnClickListener {
	final GetRedEnvelopeTwoActivity activity;

	RedEnvelopeShareListener(GetRedEnvelopeTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.statParams
				.put("GetRedEnvelopeTwoActivity_Share", "讨红包二维码页面：分享给好友");
		MobclickAgent.onEvent(
				activity, "GetRedEnvelopeTwoActivity_Share", activity.statParams);
		activity.socialService.openShare(activity, false);
	}
}
