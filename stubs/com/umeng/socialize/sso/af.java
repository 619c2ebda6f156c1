// Stand-in for Umeng Social's SSO handler base class (com.umeng.socialize.sso.UMSsoHandler, obfuscated as
// com.umeng.socialize.sso.af in the app's build). No platform app is installed here: handlers register nothing.
package com.umeng.socialize.sso;

import android.content.Intent;

public class af {

  /** addToSocialSDK */
  public void d() {
  }

  /** authorizeCallBack: the result of an SSO activity. No SSO activity is started here. */
  public void a(int requestCode, int resultCode, Intent data) {
  }
}
