/*
 * Shows the outcome of a feedback submission: 100 toasts success, opens HelpAndFeedbackActivity
 * and finishes the feedback screen, while 101 toasts failure. Other codes are ignored.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.util.ToastUtil;

class FeedbackHandler extends Handler
{
	final UsersFeedbackActivity activity;

	FeedbackHandler(UsersFeedbackActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
		case 100:
			ToastUtil.showToast(this.activity, "问题反馈成功！");
			Intent intent = new Intent(activity,HelpAndFeedbackActivity.class);
			activity.startActivity(intent);
			// Finishing after the start drops the feedback form from the back stack.
			activity.finish();
			break;
		case 101:
			ToastUtil.showToast(this.activity, "问题反馈失败！");
			break;
		}
	}
}
