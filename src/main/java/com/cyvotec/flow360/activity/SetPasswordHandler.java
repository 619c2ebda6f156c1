/*
 * Handles SetPasswordTask's result for LoginSetDealPassword. On 601 it clears the static lastKey
 * and stores the uuid, the key and a province-city flag in the "property_name" preferences. It
 * opens NewMainActivity only when isJumpMain is set and finishes the screen either way. On 602 it
 * only dismisses the progress dialog.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.util.PreferenceStore;

class SetPasswordHandler extends Handler {

	final LoginSetDealPassword activity;

	SetPasswordHandler(LoginSetDealPassword activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 601: // 设置密码成功
			activity.progressHelper.dismiss();
			// 将原有账号的密码更新完成，现在可以登录了
			LoginSetDealPassword.lastKey = "";
			PreferenceStore.putInt(activity,
					"property_name", "key_uuid", activity.uuid);
			PreferenceStore.putString(activity,
					"property_name", "key_special", activity.key);
			PreferenceStore.putBoolean(activity,
					"property_name",
					"key_province_city_is", true);
			// 修改密码完成，如果还需要正常跳转主页面
			if (activity.isJumpMain == true) {
				Intent intent = new Intent();
				intent.setClass(activity, NewMainActivity.class);
				activity.startActivity(intent);
			}
			activity.finish();
			break;

		case 602: // 设置密码失败
			activity.progressHelper.dismiss();
			break;
		}
	}
}
