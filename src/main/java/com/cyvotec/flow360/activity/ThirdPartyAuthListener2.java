/*
 * Receives third-party authorization callbacks on the settings screen. onComplete picks the user
 * id out of the result bundle according to loginType and stores it in activity.extraText1. When
 * that id is not empty, it asks the activity for the platform's user info. It then copies the
 * result into activity.extraFlag. onError and onCancel only show a toast.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ThirdPartyAuthListener2 implements SocializeListeners.UMAuthListener {

    final SettingActivity activity;
    private final Context context;
    private final int loginType;
    /**
     * This value is kept between callbacks. It starts false, and only onComplete changes it, and
     * only for loginType 32, 33 or 34.
     */
    boolean authorized;

    ThirdPartyAuthListener2(SettingActivity activity, Context context, int loginType) {
        this.activity = activity;
        this.context = context;
        this.loginType = loginType;
    }

    @Override
    public void onStart(SHARE_MEDIA uMedia) {
        Log.d("FJP", "LOGIN_BY_=&&&&&");
    }

    /**
     * Authorization error.
     */
    @Override
    public void onError(com.umeng.socialize.exception.SocializeException socializeException, SHARE_MEDIA uMedia) {
        Toast.makeText(context, "授权错误", Toast.LENGTH_SHORT).show();

    }

    /**
     * Authorization complete; the bundle carries the platform user id.
     */
    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA uMedia) {
        // Type 33 reads openid, 34 reads uid and 32 reads unionid; otherwise the branches are the
        // same. extraText1 is written before the check, so after a failure it holds the empty or
        // null value.
        if (loginType == 33) {
            activity.extraText1 = bundle.getString("openid");
            if (!TextUtils.isEmpty(activity.extraText1)) {
                activity.requestUserInfo(context, loginType, uMedia);
                authorized = true;
            } else {
                Toast.makeText(context, "授权失败...", Toast.LENGTH_SHORT).show();
                authorized = false;
            }
            Log.d("FJP", "QQ登录openid=" + activity.extraText1);

        } else if (loginType == 34) {
            activity.extraText1 = bundle.getString("uid");
            if (!TextUtils.isEmpty(activity.extraText1)) {
                activity.requestUserInfo(context, loginType, uMedia);
                authorized = true;
            } else {
                Toast.makeText(context, "授权失败...", Toast.LENGTH_SHORT).show();
                authorized = false;
            }
            Log.d("FJP", "微博登录openid=" + activity.extraText1);
        } else if (loginType == 32) {
            activity.extraText1 = bundle.getString("unionid");
            if (!TextUtils.isEmpty(activity.extraText1)) {
                activity.requestUserInfo(context, loginType, uMedia);
                authorized = true;
            } else {
                Toast.makeText(context, "授权失败...", Toast.LENGTH_SHORT).show();
                authorized = false;
            }
            Log.d("FJP", "微信登录openid=" + activity.extraText1);

        }
        // For any other loginType no branch runs and extraText1 is not touched. extraFlag then
        // gets whatever authorized held from an earlier call, or false if there was none.
        activity.extraFlag = authorized;
    }

    /**
     * Authorization cancelled.
     */
    @Override
    public void onCancel(SHARE_MEDIA uMedia) {
        Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();

    }

}
