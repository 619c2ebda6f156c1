// Stand-in for Umeng Social's com.umeng.socialize.sso.QZoneSsoHandler (QQ zone), as ShareHelper names it.
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends af {
  public QZoneSsoHandler(Activity activity, String appId, String appKey) {
  }

  public void addToSocialSDK() {
    d();
  }
}
