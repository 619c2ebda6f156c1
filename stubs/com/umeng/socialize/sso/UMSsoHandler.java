// Stand-in for Umeng Social's SSO handler base class com.umeng.socialize.sso.UMSsoHandler (named
// com.umeng.socialize.sso.af in the first commit). No platform app is installed here: handlers register nothing.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

  public void addToSocialSDK() {
  }

  /** The result of an SSO activity. No SSO activity is started here. */
  public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
  }
}
