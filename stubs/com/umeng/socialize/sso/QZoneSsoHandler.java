// Stand-in for Umeng Social's com.umeng.socialize.sso.QZoneSsoHandler (QQ zone), as ShareHelper names it (the app's
// other build names it com.umeng.socialize.sso.f; those callers now use this class).
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {
  public QZoneSsoHandler(Activity activity, String appId, String appKey) {
  }
}
