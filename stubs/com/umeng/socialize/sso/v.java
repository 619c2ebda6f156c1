// Stand-in for Umeng Social's QQ SSO handler (com.umeng.socialize.sso.UMQQSsoHandler, obfuscated as
// com.umeng.socialize.sso.v in the app's build).
package com.umeng.socialize.sso;

import android.app.Activity;

public class v extends af {
  public v(Activity activity, String appId, String appKey) {
  }
}
