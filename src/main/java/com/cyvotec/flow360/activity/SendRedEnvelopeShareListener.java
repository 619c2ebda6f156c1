package com.cyvotec.flow360.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 把包好的红包链接分享给好友
 */
class SendRedEnvelopeShareListener implements View.OnClickListener {

	final SendRedEnvelopeActivity activity;

	SendRedEnvelopeShareListener(SendRedEnvelopeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.statParams.put("SendRedEnvelopeActivity_Share", "发红包页面：分享给好友");
		MobclickAgent.onEvent(activity, "SendRedEnvelopeActivity_Share", activity.statParams);
		activity.shareHelper.share("我发了一个红包", "淘卡淘红包，快来抢！", activity.shareUrl);
	}
}
