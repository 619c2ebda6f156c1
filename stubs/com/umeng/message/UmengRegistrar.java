// Stand-in for Umeng push's com.umeng.message.UmengRegistrar (named com.umeng.message.ad in the first commit). The
// device never registers with a push server here, so the registration id stays "".
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

  /** "" until the device is registered, as in the SDK. */
  public static String getRegistrationId(Context context) {
    return "";
  }
}
