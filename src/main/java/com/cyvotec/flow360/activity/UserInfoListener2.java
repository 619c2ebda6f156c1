/*
 * Receives the platform's user profile on the settings screen and normalises the nickname, gender
 * and avatar URL. It passes them to startLoginThread together with activity.extraText1, which
 * ThirdPartyAuthListener2 sets before it requests the profile. A null data map ends the callback
 * without starting a login, and the state argument is not consulted.
 */
package com.cyvotec.flow360.activity;

import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class UserInfoListener2 implements SocializeListeners.UMDataListener {

    final SettingActivity activity;
    private final SHARE_MEDIA platform;
    private final int loginType;

    UserInfoListener2(SettingActivity activity, SHARE_MEDIA platform, int loginType) {
        this.activity = activity;
        this.platform = platform;
        this.loginType = loginType;
    }

    /**
     * Requesting start notice
     */
    @Override
    public void onStart() {
    }

    /**
     * Requesting complete notice
     *
     * @param state Result
     * @param data  the user info is Map type
     */
    @Override
    public void onComplete(int state, Map<String, Object> data) {

        String nickname = null;
        String sex = null;
        String imageUrl = null;

        if (data != null) {
            // QQ and WEIXIN each read their own map keys. SINA takes no values from the map and
            // sends empty strings, which the rules below turn into 0.
            if (platform == SHARE_MEDIA.QQ) {
                nickname = data.get("screen_name").toString();
                sex = data.get("gender").toString();
                imageUrl = data.get("profile_image_url").toString();

            } else if (platform == SHARE_MEDIA.SINA) {
                nickname = "";
                sex = "";
                imageUrl = "";

            } else if (platform == SHARE_MEDIA.WEIXIN) {
                nickname = data.get("nickname").toString();
                sex = data.get("sex").toString();

                imageUrl = data.get("headimgurl").toString();
                System.out.println("image_urlweixin:" + imageUrl);

            }

            // An empty nickname is sent as 0, and an empty image URL is handled the same way
            // further down.
            if (nickname.length() <= 0) {
                nickname = "0";
            }
            if (sex.length() > 0) {
                Log.d("FJP", "性别：11111");
                // Either 1 or 男 becomes 男, and 2 or 女 becomes 女. Other non-empty values pass
                // through unchanged, and an empty value becomes 0. For example, a WEIXIN sex of 1
                // is sent as 男.
                if ("1".equals(sex) || "男".equals(sex)) {
                    Log.d("FJP", "性别：222222");
                    sex = "男";
                } else if ("2".equals(sex) || "女".equals(sex)) {
                    Log.d("FJP", "性别：33333");

                    sex = "女";
                }
            } else {
                Log.d("FJP", "性别：444444");

                sex = "0";
            }
            if (imageUrl.length() <= 0) {
                imageUrl = "0";
            }

            activity.startLoginThread(activity, loginType, activity.extraText1, nickname, sex, imageUrl);
        }

    }

}
