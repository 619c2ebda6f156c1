/*
 * Runs on the request handler after a down reply with status 21. It wipes the stored special key
 * and sets the uuid to -1, so later requests start without credentials. If the context's class
 * name contains "MainActivity", it opens LoginActivity and finishes that context as an Activity.
 * Otherwise it fires the package's ".switch.app" action in a new, cleared task. Both paths pass
 * isJumpMain=true.
 */
package com.cyvotec.flow360.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyvotec.flow360.activity.LoginActivity;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.PreferenceStore;

// 鉴权失败线程
class AuthFailureRunnable implements Runnable {
  final private Context context;

  /**
   * 构造函数
   */
  AuthFailureRunnable(AccessService accessService, Context context) {
    this.context = context;
  }

  @Override
  public void run() {
    LoadingDialog loading = new LoadingDialog();
    loading.dismiss();
    // 鉴权失败
    System.out.println("鉴权失败" + context.getPackageName() + ".switch.app");
    PreferenceStore.putString(context, "property_name", "key_special", "");
    PreferenceStore.putInt(context, "property_name", "key_uuid", -1);
    if (("" + context.getClass()).contains("MainActivity")) {
      Intent intent = new Intent(context, LoginActivity.class);
      intent.putExtra("isJumpMain", true);
      context.startActivity(intent);
      ((Activity) context).finish();
    } else {
      Intent intent = new Intent();
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.setAction(context.getPackageName() + ".switch.app");
      intent.putExtra("isJumpMain", true);
      context.startActivity(intent);
    }
  }
}
