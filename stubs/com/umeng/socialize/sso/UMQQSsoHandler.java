// Stand-in for Umeng Social's com.umeng.socialize.sso.UMQQSsoHandler (QQ), as ShareHelper names it.
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends af {
  public UMQQSsoHandler(Activity activity, String appId, String appKey) {
  }

  public void addToSocialSDK() {
    d();
  }
}
