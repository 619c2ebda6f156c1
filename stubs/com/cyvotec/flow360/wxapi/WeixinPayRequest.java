// Stand-in for the app's WeChat Pay wrapper com.cyvotec.flow360.wxapi.WeixinPayRequest (over the WeChat SDK, which
// is not served). Billing stays in force: a payment answers unpaid (802, "支付失败", to the given handler) unless a
// test's own call to setPaid(true) makes the next payment answer paid (801, "支付成功").
package com.cyvotec.flow360.wxapi;

import android.os.Handler;
import android.util.Log;

import android.app.Activity;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class WeixinPayRequest {
  private static final String TAG = "WeixinPayRequest";
  private static final int PAY_OK = 801;
  private static final int PAY_FAIL = 802;
  private static boolean paid;

  private final Activity activity;
  private final IWXAPI api;

  public WeixinPayRequest(Activity activity, IWXAPI api) {
    this.activity = activity;
    this.api = api;
  }

  /** For tests only: whether the next payment answers paid (it is unpaid again after that payment). */
  public static void setPaid(boolean isPaid) {
    paid = isPaid;
  }

  /** Pays totalFee fen for the order; the result goes to the handler. */
  public void pay(String body, int totalFee, String orderNo, Handler handler) {
    Log.d(TAG, "pay " + orderNo + " " + body + " " + totalFee + " paid=" + paid);
    handler.sendEmptyMessage(paid ? PAY_OK : PAY_FAIL);
    paid = false;
  }
}
