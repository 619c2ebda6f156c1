/*
 * Handles RegisterTask's results for LoginRegisterSet, and every listed case first dismisses the
 * progress dialog. Code 201 opens NewMainActivity and finishes the registration screen, and 202
 * and 203 show a toast. The error text carried in 202's obj is not displayed, and other codes are
 * ignored.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

class RegisterHandler extends Handler {

	final LoginRegisterSet activity;

	RegisterHandler(LoginRegisterSet activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 201: // 注册成功
			activity.progressHelper.dismiss();

			int uuid = PreferenceStore.getInt2(activity,
					"property_name", "key_uuid", -1);
			System.out.println("!!!!!!!!!!!uuid:" + uuid);
			// 注册成功，直接进入主页
			Intent intent = new Intent();
			intent.setClass(activity, NewMainActivity.class);
			activity.startActivity(intent);

			activity.finish();
			break;

		case 202: // 注册失败
			activity.progressHelper.dismiss();
			ToastUtil.show(activity, "！！！！注册失败");
			break;

		case 203: // 账号已注册
			activity.progressHelper.dismiss();
			ToastUtil.show(activity, "！！！！已注册");
			break;
		}
	}
}
