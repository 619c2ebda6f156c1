package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

/**
 * 注册第二步的消息: 倒计时 401/402, 语音链接锁 403/404, 发码 300/301/302, 校验 1031/1032。
 */
class RegisterCheckCodeHandler extends Handler {
	final RegisterCheckCode activity;

	RegisterCheckCodeHandler(RegisterCheckCode activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 401:
			activity.limitTimeText.setVisibility(View.VISIBLE);
			activity.reGetCodeText.setVisibility(View.GONE);
			activity.limitTimeText.setText((msg.arg1 < 10 ? "0" : "") + msg.arg1 + "秒后重发");
			if (msg.arg1 == 15) {
				activity.voiceCodeText.setText("收不到验证码");
			}
			break;
		case 402:
			activity.limitTimeText.setVisibility(View.GONE);
			activity.reGetCodeText.setVisibility(View.VISIBLE);
			break;
		case 403:
			activity.voiceCodeText.setClickable(false);
			break;
		case 404:
			activity.voiceCodeText.setClickable(true);
			break;
		case 300:
			ToastUtil.show(activity, "验证码发送成功");
			PreferenceStore.putLong(activity, "property_name", "key_getverifycodelimit_overtime",
					System.currentTimeMillis() + 60000L);
			activity.startCountdown();
			break;
		case 301:
			ToastUtil.show(activity, msg.obj.toString());
			break;
		case 302:
			ToastUtil.show(activity, "请留意来电验证码");
			break;
		case 1031:
			activity.progressHelper.dismiss();
			Intent intent = new Intent(activity, RegisterPassword.class);
			intent.putExtra("phoneNumber", activity.phoneNumber);
			intent.putExtra("verifycode", activity.inputCode);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 1032:
			activity.progressHelper.dismiss();
			ToastUtil.show(activity, "验证码错误");
			break;
		default:
			break;
		}
	}
}
