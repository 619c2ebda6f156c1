// Stand-in for Umeng Social's com.umeng.socialize.weixin.controller.UMWXHandler (WeChat); the app's other build
// names the class com.umeng.socialize.weixin.a.a_2 (those callers now use this class).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

  public UMWXHandler(Context context, String appId, String appSecret) {
  }

  public void setToCircle(boolean toCircle) {
  }

  /** Whether the WeChat sign-in token may be refreshed; nothing here depends on it. */
  public void setRefreshTokenAvailable(boolean available) {
  }
}
