// Stand-in for Umeng push's com.umeng.message.PushAgent (named com.umeng.message.n in the first commit). No push
// service can be reached here: enabling and aliases are only remembered and logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.b.ep.e;

import org.json.JSONException;

import java.util.HashMap;

public class PushAgent {
  private static final String TAG = "PushAgent";
  private static PushAgent instance;

  private boolean enabled;
  private final HashMap<String, String> aliases = new HashMap<String, String>();

  private PushAgent() {
  }

  public static synchronized PushAgent getInstance(Context context) {
    if (instance == null) {
      instance = new PushAgent();
    }
    return instance;
  }

  public void enable() {
    enabled = true;
    Log.d(TAG, "enable");
  }

  public void onAppStart() {
    Log.d(TAG, "onAppStart, enabled=" + enabled);
  }

  public void addAlias(String alias, String type) throws e, JSONException {
    aliases.put(type, alias);
    Log.d(TAG, "addAlias " + alias + " " + type);
  }

  public void removeAlias(String alias, String type) throws e, JSONException {
    aliases.remove(type);
    Log.d(TAG, "removeAlias " + alias + " " + type);
  }
}
