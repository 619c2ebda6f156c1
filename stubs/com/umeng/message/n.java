// Stand-in for Umeng push's PushAgent (com.umeng.message.PushAgent, obfuscated as com.umeng.message.n in the app's
// build). No push service can be reached here: enabling and aliases are only remembered and logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.b.ep.e;

import org.json.JSONException;

import java.util.HashMap;

public class n {
  private static final String TAG = "PushAgent";
  private static n instance;

  private boolean enabled;
  private final HashMap<String, String> aliases = new HashMap<String, String>();

  private n() {
  }

  /** getInstance */
  public static synchronized n a(Context context) {
    if (instance == null) {
      instance = new n();
    }
    return instance;
  }

  /** enable */
  public void a() {
    enabled = true;
    Log.d(TAG, "enable");
  }

  /** onAppStart */
  public void j() {
    Log.d(TAG, "onAppStart, enabled=" + enabled);
  }

  /** addAlias(alias, type) */
  public void a(String alias, String type) throws e, JSONException {
    aliases.put(type, alias);
    Log.d(TAG, "addAlias " + alias + " " + type);
  }

  /** removeAlias(alias, type) */
  public void c(String alias, String type) throws e, JSONException {
    aliases.remove(type);
    Log.d(TAG, "removeAlias " + alias + " " + type);
  }
}
