// Stand-in for Umeng Social's com.umeng.socialize.weixin.controller.UMWXHandler (WeChat), as ShareHelper names it.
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
}
