/*
 * A non-empty phone in userInfo takes priority over the login way. Login codes 33, 32 and 34
 * select SHARE_MEDIA.QQ, WEIXIN and SINA; any other code makes the click do nothing.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Opens the pay password screen when a phone is bound, otherwise starts a third-party login chosen
 * by loginWay.
 */
class SecurityClickListener implements View.OnClickListener {
	final PersonalInformationActivity activity;

	SecurityClickListener(PersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// getPhone must not return null here, since length() is called on its result.
		if (activity.userInfo.getPhone().length() > 0) {
			Intent it = new Intent(activity, MotifyPayforPasswordActivity.class);
			it.putExtra("telNumber", activity.userInfo.getPhone());
			activity.startActivity(it);
		} else if (activity.loginWay == 33) {
			activity.loginActivity.login(activity, SHARE_MEDIA.QQ,
					33, activity);
		} else if (activity.loginWay == 32) {
			activity.loginActivity.login(activity,
					SHARE_MEDIA.WEIXIN, 32, activity);
		} else if (activity.loginWay == 34) {
			activity.loginActivity.login(activity, SHARE_MEDIA.SINA,
					34, activity);
		}

	}
}
