// Stand-in for Umeng Social's log utility (com.umeng.socialize.utils.Log, obfuscated as com.umeng.socialize.utils.j).
package com.umeng.socialize.utils;

import android.util.Log;

public class j {

  public static void b(String tag, String msg) {
    Log.d(tag, msg);
  }

  public static void c(String tag, String msg) {
    Log.i(tag, msg);
  }
}
