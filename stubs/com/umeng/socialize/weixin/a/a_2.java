// Stand-in for Umeng Social's WeChat handler (com.umeng.socialize.weixin.controller.UMWXHandler, obfuscated as
// com.umeng.socialize.weixin.a.a_2 in the app's build).
package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.sso.af;

public class a_2 extends af {

  public a_2(Context context, String appId, String appSecret) {
  }

  /** setToCircle */
  public void d(boolean toCircle) {
  }

  /** a WeChat handler switch; nothing here depends on it */
  public void e(boolean value) {
  }
}
