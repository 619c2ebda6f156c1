// Stand-in for Umeng push's UmengRegistrar (com.umeng.message.UmengRegistrar, obfuscated as com.umeng.message.ad in
// the app's build). The device never registers with a push server here, so the registration id stays "".
package com.umeng.message;

import android.content.Context;

public class ad {

  /** getRegistrationId: "" until the device is registered, as in the SDK. */
  public static String i(Context context) {
    return "";
  }
}
