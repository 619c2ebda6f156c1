package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvotec.flow360.util.ToastUtil;

/**
 * 绑定手机页面的消息: 300/301 发送验证码, 401/402 倒计时, 1031/1032 验证码校验。
 */
class BindingPhoneHandler extends Handler {
	final BindingPhone activity;

	BindingPhoneHandler(BindingPhone activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 300:
			ToastUtil.show(activity, "验证码发送成功");
			activity.startCountdown();
			break;
		case 301:
			// 超时时为空串, 网络异常已另行提示
			if (msg.obj != null && msg.obj.toString().length() > 0) {
				ToastUtil.show(activity, msg.obj.toString());
			}
			break;
		case 401:
			activity.getCodeText.setVisibility(View.GONE);
			activity.timeText.setVisibility(View.VISIBLE);
			activity.timeText.setText((msg.arg1 < 10 ? "0" : "") + msg.arg1 + "秒后重发");
			break;
		case 402:
			activity.timeText.setVisibility(View.GONE);
			activity.getCodeText.setVisibility(View.VISIBLE);
			activity.getCodeText.setText("重新获取");
			break;
		case 1031:
			activity.bindVerifiedPhone();
			break;
		case 1032:
			ToastUtil.show(activity, "验证码错误");
			break;
		default:
			break;
		}
	}
}
