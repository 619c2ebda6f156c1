package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

/**
 * 注册结果: 成功后清掉注册页面, 以 .clear.task 打开主页面。
 */
class RegisterPasswordHandler extends Handler {
	final RegisterPassword activity;

	RegisterPasswordHandler(RegisterPassword activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 201:
			activity.progressHelper.dismiss();
			PreferenceStore.putInt(activity, "property_name", "key_wayoflogin", LoginActivity.WAY_PHONE);
			PreferenceStore.putInt(activity, "property_name", "key_pstatu", 1);
			PreferenceStore.putBoolean(activity, "property_name", "key_province_city_is", true);
			ToastUtil.show(activity, "注册成功");
			Intent intent = new Intent(activity, NewMainActivity.class);
			intent.setAction(activity.getPackageName() + RegisterPassword.CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 202:
			activity.progressHelper.dismiss();
			ToastUtil.show(activity, msg.obj.toString());
			break;
		case 203:
			activity.progressHelper.dismiss();
			ToastUtil.show(activity, "该号码已注册");
			break;
		default:
			break;
		}
	}
}
