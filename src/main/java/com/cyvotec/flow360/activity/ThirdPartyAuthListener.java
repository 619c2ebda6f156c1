/*
 * Receives a third-party authorization result for LoginActivity. onStart creates and shows a new
 * LoadingDialog in activity.progressHelper, and the other callbacks dismiss it, so onStart must
 * run first. onComplete reads the account id from the bundle by platform, calls fetchUserInfo when
 * the id is non-empty, and stores the success flag and the id in the "property_name" preferences.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.PreferenceStore;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ThirdPartyAuthListener implements SocializeListeners.UMAuthListener {

	final LoginActivity activity;
	private final Context context;
	private final int platform;
	/**
	 * authorized holds the latest onComplete outcome; it starts false and carries over between
	 * calls.
	 */
	boolean authorized;
	private final Context toastContext;

	ThirdPartyAuthListener(LoginActivity activity, Context context,
			Context toastContext, int platform) {
		this.activity = activity;
		this.context = context;
		this.toastContext = toastContext;
		this.platform = platform;
	}

	@Override
	public void onStart(com.umeng.socialize.bean.SHARE_MEDIA info) {
		activity.progressHelper = new LoadingDialog();
		activity.progressHelper.show(context);
		Log.d("FJP", "LOGIN_BY_=开始&&&&&");

	}

	@Override
	public void onError(com.umeng.socialize.exception.SocializeException error,
			com.umeng.socialize.bean.SHARE_MEDIA info) {
		activity.progressHelper.dismiss();
		Toast.makeText(toastContext, "授权错误", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Bundle value, com.umeng.socialize.bean.SHARE_MEDIA info) {
		// 只记录返回的字段名，不记录授权令牌
		Log.d("Flow360-LoginActivity", "********************value="
				+ (value == null ? null : value.keySet()));
		Log.d("FJP", "********************value="
				+ (value == null ? null : value.keySet()));
		activity.progressHelper.dismiss();
		// Each platform code reads its id from a different bundle key: 33 uses "openid", 34 uses
		// "uid" and 32 uses "unionid".
		if (platform == 33) {
			LoginActivity.openId = value.getString("openid");
			if (!TextUtils.isEmpty(LoginActivity.openId)) {
				activity.fetchUserInfo(toastContext, platform, info);

				authorized = true;
			} else {
				Toast.makeText(toastContext, "授权失败...", Toast.LENGTH_SHORT)
						.show();
				authorized = false;
			}
			Log.d("FJP", "QQ登录openid=" + LoginActivity.openId);
		} else if (platform == 34) {
			LoginActivity.openId = value.getString("uid");
			if (!TextUtils.isEmpty(LoginActivity.openId)) {

				activity.fetchUserInfo(toastContext, platform, info);
				authorized = true;
			} else {
				Toast.makeText(toastContext, "授权失败...", Toast.LENGTH_SHORT)
						.show();
				authorized = false;
			}
			Log.d("FJP", "微博登录openid=" + LoginActivity.openId);
		} else if (platform == 32) {
			LoginActivity.openId = value.getString("unionid");
			// When the bundle has no "unionid", the id saved by an earlier authorization is
			// reused. If none was saved, the empty default fails the check below.
			if (LoginActivity.openId == null) {
				LoginActivity.openId = PreferenceStore.getString2(toastContext,
						"property_name", "key_open_id", "");
			}
			if (!TextUtils.isEmpty(LoginActivity.openId)) {
				activity.fetchUserInfo(toastContext, platform, info);
				authorized = true;
			} else {
				Toast.makeText(toastContext, "授权失败...", Toast.LENGTH_SHORT)
						.show();
				authorized = false;
			}
			Log.d("FJP", "微信登录openid=" + LoginActivity.openId);
		}
		// For a platform other than 32, 33 or 34, these writes store the previous authorized value
		// and whatever LoginActivity.openId already held.
		PreferenceStore.putBoolean(toastContext,
				"property_name", "key_third_ok", authorized);
		PreferenceStore.putString(toastContext, "property_name",
				"key_open_id", LoginActivity.openId);
	}

	@Override
	public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA info) {
		activity.progressHelper.dismiss();
		Toast.makeText(toastContext, "授权取消", Toast.LENGTH_SHORT).show();

	}

}
