// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent; the app's other build names the same class
// com.umeng.a.f). No analytics service can be reached here: the calls are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
  private static final String TAG = "MobclickAgent";

  public static void onResume(Context context) {
    Log.d(TAG, "onResume " + context);
  }

  public static void onPause(Context context) {
    Log.d(TAG, "onPause " + context);
  }

  public static void onEvent(Context context, String eventId, Map<String, String> map) {
    Log.d(TAG, "onEvent " + eventId + " " + map);
  }

  public static void onPageStart(String page) {
    Log.d(TAG, "onPageStart " + page);
  }

  public static void onPageEnd(String page) {
    Log.d(TAG, "onPageEnd " + page);
  }
}
