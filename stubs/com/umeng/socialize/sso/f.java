// Stand-in for a Umeng Social SSO handler taking (Activity, appId, appKey), obfuscated as com.umeng.socialize.sso.f
// (the app uses it for Sina sign-in; its shape is that of QZoneSsoHandler).
package com.umeng.socialize.sso;

import android.app.Activity;

public class f extends af {
  public f(Activity activity, String appId, String appKey) {
  }
}
