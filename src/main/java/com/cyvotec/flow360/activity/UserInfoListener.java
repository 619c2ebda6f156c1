/*
 * Receives third-party profile data and turns it into name, gender and avatar-URL strings for each
 * platform, saves them to preferences, then continues the login. QQ and WeChat are read from their
 * own keys, and Sina gets empty strings. Empty name, gender and avatar values are stored as "0".
 * The activity's phoneText picks the next step: "third" calls thirdPartyLogin, "aaa" does nothing
 * more, and any other value calls thirdPartyLoginStart.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;
import android.util.Log;

import com.cyvotec.flow360.util.PreferenceStore;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class UserInfoListener
  implements SocializeListeners.UMDataListener
{
  final LoginActivity activity;

  UserInfoListener(LoginActivity activity, SHARE_MEDIA platform, Context context, int type)
  {
    this.activity=activity;
    this.platform = platform;
    this.context = context;
    this.type = type;
  }

  private final Context context;

  private final int type;

  private final SHARE_MEDIA platform;

  @Override
  public void onStart()
  {
  }

  @Override
  public void onComplete(int paramInt, Map<String, Object> paramMap)
  {
    String str4 = null;
    Log.d("FJP", "Map用户信息：" + paramMap);
    // A null map means nothing is saved and the login does not continue.
    if (paramMap != null)
    {
      String str2;
      String str3;
      if (this.platform == SHARE_MEDIA.QQ)
      {
        // QQ names the fields screen_name, gender and profile_image_url, while WeChat uses
        // nickname, sex and headimgurl.
        str2 = paramMap.get("screen_name").toString();
        str3 = paramMap.get("gender").toString();
        str4 = paramMap.get("profile_image_url").toString();
      }
      else if (this.platform == SHARE_MEDIA.SINA)
      {
        str2 = "";
        str3 = "";
        str4 = "";
      }
      else if (this.platform == SHARE_MEDIA.WEIXIN)
      {
        str2 = paramMap.get("nickname").toString();
        str3 = paramMap.get("sex").toString();
        str4 = paramMap.get("headimgurl").toString();
        System.out.println("image_urlweixin:" + str4);
      }
      else
      {
        str3 = null;
        str2 = null;
      }
      if (str2.length() <= 0) {
        str2 = "0";
      }

      if (str3.length() > 0)
      {
        Log.d("FJP", "性别：***********");
        // Numeric and text genders map to the same values: 1 or 男 becomes 男, 2 or 女 becomes 女, and
        // any other non-empty value is kept as given.
        if (("1".equals(str3)) || ("男".equals(str3)))
        {
          Log.d("FJP", "性别：男");
          str3 = "男";
        }
        else if (("2".equals(str3)) || ("女".equals(str3)))
        {
          Log.d("FJP", "性别：女");
          str3 = "女";
        }
        
      }
      else
      {
        Log.d("FJP", "性别：无");
        // An empty gender becomes "0", the same placeholder used for an empty name and avatar.
        str3 = "0";
      }
      if (str4.length() <= 0) {
        str4 = "0";
      }
      // The profile is saved before the branch below, so it is stored even when phoneText is
      // "aaa".
      PreferenceStore.putString(this.context, "property_name","key_username", str2);
      PreferenceStore.putString(this.context, "property_name","key_sex", str3);
      PreferenceStore.putString(this.context, "property_name","key_small_url", str4);
      if ("third".equals(activity.phoneText))
      {
        Log.d("FJP","third=11111");
        activity.thirdPartyLogin(this.context, this.type, str2, str3, str4);
      }
      else if ("aaa".equals(activity.phoneText))
      {
        Log.d("FJP","third=222222");
      }
      else
      {
        Log.d("FJP","third=33333");
        activity.thirdPartyLoginStart(this.context, this.type, str2, str3, str4);
      }
      Log.d("FJP","third="+activity.phoneText);
    }        
  }
}
