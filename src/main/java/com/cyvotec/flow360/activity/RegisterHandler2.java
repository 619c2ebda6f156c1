package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

/**
 * 注册第一步的结果: 验证码发出后记下60秒重发限制, 进入输入验证码页面。
 */
class RegisterHandler2 extends Handler {
	final RegisterActivity activity;

	RegisterHandler2(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 300:
			activity.progressHelper.dismiss();
			ToastUtil.show(activity, "验证码发送成功");
			PreferenceStore.putLong(activity, "property_name", "key_getverifycodelimit_overtime",
					System.currentTimeMillis() + 60000L);
			Intent intent = new Intent(activity, RegisterCheckCode.class);
			intent.putExtra("phoneNumber", activity.phoneNumber);
			activity.startActivity(intent);
			break;
		case 301:
			activity.progressHelper.dismiss();
			ToastUtil.show(activity, msg.obj.toString());
			break;
		default:
			break;
		}
	}
}
