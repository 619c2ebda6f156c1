/*
 * Submits an order for the activity's product, count and pay type from a worker thread and stores
 * the returned tag in lastTagValue. It then reports the outcome to the activity's handler as
 * message 600 or 700 and sets isSubmitting to match.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class PayForSimpleTask implements Runnable {
    final PayForActivity activity;

    PayForSimpleTask(PayForActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public void run() {
        try {
            // This call sends no discount id, which is the one difference from PayForTask; that
            // task calls submitOrderWithDiscount with selectDazheId.
            activity.lastTagValue = Flow360Interface.submitOrder(
                    activity, activity.uuid, activity.product.getProductId(),
                    activity.product.getProductName(),
                    activity.buyCount,
                    activity.product.getProductType(),
                    activity.payType, activity.handler);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            activity.lastTagValue = "";
        }
        // After a timeout lastTagValue is cleared to empty, so it is non-null here; non-empty means
        // success (600), empty means failure (700).
        if (activity.lastTagValue.length() > 0) {
            activity.isSubmitting = true;
            Message.obtain(activity.handler, 600).sendToTarget();
        } else {
            activity.isSubmitting = false;
            Message.obtain(activity.handler, 700).sendToTarget();
        }
    }
}
