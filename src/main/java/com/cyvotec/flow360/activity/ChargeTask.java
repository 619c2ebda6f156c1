/*
 * Runs the background half of a coupon charge. It rereads the number and the count, checks the
 * count against the remaining coupons passed in the launching intent, calls the coupon API and
 * reports the outcome to the activity handler. Code 100 means confirmed, 10 means not confirmed or
 * timed out, and 109 means the count check failed.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;
import android.util.Log;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class ChargeTask implements Runnable {
    ChargeTask(ChargeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    final ChargeClickListener clickListener;

    @Override
    public void run() {
        String userTel = clickListener.chargeActivity.phoneInput.getPhoneNumber();
        boolean usingConfirmed = false;
        int chargeCount = Integer
                .parseInt(clickListener.chargeActivity.countSelector.getCount());
        // A missing extra gives -1, which is below every count that can pass, so the check fails
        // and 109 is sent.
        int myTrafficPaces = clickListener.chargeActivity.intent.getIntExtra(
                "my_traffic_paces", -1);
        // Example: with 3 coupons left, a count of 2 passes, while a count of 4 or 0 sends 109.
        if (myTrafficPaces >= chargeCount && chargeCount >= 1) {
            Log.d("FJP",
                    "usertel=" + userTel + "---user_tel="
                            + clickListener.chargeActivity.boundTelCome
                            + "---user_operator="
                            + clickListener.chargeActivity.boundTelOperators);
            try {
                usingConfirmed = Flow360Interface.useFlowCoupons(clickListener.chargeActivity,
                        clickListener.chargeActivity.productId,
                        clickListener.chargeActivity.productIdText,
                        clickListener.chargeActivity.priceText, chargeCount
                                + "", userTel, clickListener.chargeActivity.handler);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                // After a timeout usingConfirmed stays false, so code 10 follows and dismisses the
                // loader.
                clickListener.chargeActivity.handler.post(new ChargeNetErrorRunnable(this));
            }
            if (usingConfirmed) {
                Message.obtain(clickListener.chargeActivity.handler, 100)
                        .sendToTarget();
            } else {
                Message.obtain(clickListener.chargeActivity.handler, 10)
                        .sendToTarget();
            }
        } else {
            // chargeCount 小于1或用户剩余卡券个数小于用户使用个数
            Message.obtain(clickListener.chargeActivity.handler, 109)
                    .sendToTarget();
        }
    }
}
