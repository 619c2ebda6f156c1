// Stand-in for the app's Alipay wrapper com.cyvotec.flow360.pay.AlipayRequest (over the Alipay SDK, which is not
// served). Billing stays in force: a payment answers unpaid (802, "支付失败", to the pay screen's handler) unless a
// test's own call to setPaid(true) makes the next payment answer paid (801, "支付成功").
package com.cyvotec.flow360.pay;

import android.util.Log;

import com.cyvotec.flow360.activity.PayForActivity;
import com.cyvotec.flow360.activity.UserRechargeActivity;

public class AlipayRequest {
  private static final String TAG = "AlipayRequest";
  private static final int PAY_OK = 801;
  private static final int PAY_FAIL = 802;
  private static boolean paid;

  private String password;

  public AlipayRequest() {
  }

  public AlipayRequest(String password) {
    this.password = password;
  }

  /** For tests only: whether the next payment answers paid (it is unpaid again after that payment). */
  public static void setPaid(boolean isPaid) {
    paid = isPaid;
  }

  public void pay(PayForActivity activity, String subject, String body, String price, int requestCode,
      String orderNo) {
    Log.d(TAG, "pay " + orderNo + " " + subject + " " + price + " paid=" + paid);
    activity.handler.sendEmptyMessage(paid ? PAY_OK : PAY_FAIL);
    paid = false;
  }

  /** Account recharge (UserRechargeActivity): the same answer, to the recharge screen's handler. */
  public void pay(UserRechargeActivity activity, String subject, String body, String price, int requestCode,
      String orderNo) {
    Log.d(TAG, "pay " + orderNo + " " + subject + " " + price + " paid=" + paid);
    activity.resultHandler.sendEmptyMessage(paid ? PAY_OK : PAY_FAIL);
    paid = false;
  }
}
