// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (libammsdk). No WeChat app is installed
// here: the handle only remembers the app id it was registered with.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

  public static IWXAPI createWXAPI(Context context, String appId) {
    return new IWXAPI() {
      private String registered;

      @Override
      public boolean registerApp(String id) {
        registered = id;
        return true;
      }
    };
  }
}
