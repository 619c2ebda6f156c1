// Stand-in for Umeng Social's com.umeng.socialize.weixin.controller.UMWXHandler (WeChat), with the real member names
// ShareHelper uses and the obfuscated ones (d(), d(boolean), e(boolean)) of the app's other build, which names the
// class com.umeng.socialize.weixin.a.a_2 (those callers now use this class).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.af;

public class UMWXHandler extends af {

  public UMWXHandler(Context context, String appId, String appSecret) {
  }

  public void addToSocialSDK() {
    d();
  }

  public void setToCircle(boolean toCircle) {
  }

  /** setToCircle */
  public void d(boolean toCircle) {
    setToCircle(toCircle);
  }

  /** a WeChat handler switch; nothing here depends on it */
  public void e(boolean value) {
  }
}
