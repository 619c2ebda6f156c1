// Stand-in for Umeng Social's com.umeng.socialize.sso.UMQQSsoHandler (QQ), as ShareHelper names it (the app's
// other build names it com.umeng.socialize.sso.v; those callers now use this class).
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {
  public UMQQSsoHandler(Activity activity, String appId, String appKey) {
  }
}
