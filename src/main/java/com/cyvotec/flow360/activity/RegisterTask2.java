package com.cyvotec.flow360.activity;

import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.util.PreferenceStore;

/**
 * 注册最后一步: 用号码、6位密码和第一步保存的邀请码注册。
 */
class RegisterTask2 implements Runnable {
	final RegisterPassword activity;

	RegisterTask2(RegisterPassword activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String invite = PreferenceStore.getString2(activity, "property_name", "key_invite", "");
		JSONObject json = Flow360Interface.registerAccount(activity, activity.phoneNumber,
				activity.password, invite, 200, activity.handler);
		RegisterWithPasswordTask.sendResult(json, activity);
	}
}
