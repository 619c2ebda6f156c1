// Stand-in for a Umeng Social helper that shows a short toast (obfuscated as com.umeng.socialize.facebook.a.a.a_2).
package com.umeng.socialize.facebook.a.a;

import android.content.Context;
import android.widget.Toast;

public class a_2 {

  public static void a(Context context, String text) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }
}
