package com.cyvotec.flow360.activity;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

/*
 * Submits the order to server
 */
class PayForTask implements Runnable {
    /**
     * Background task that submits an order with the selected discount id and reports the outcome
     * through the activity handler.
     */
    final PayForActivity activity;
    PayForTask(final PayForActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            activity.lastTagValue = Flow360Interface.submitOrderWithDiscount(
                    activity, activity.uuid,
                    activity.product.getProductId(),
                    activity.product.getProductName(),
                    activity.buyCount,
                    activity.product.getProductType(),
                    activity.payType,
                    activity.handler,
                    activity.selectDazheId);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        }
        // lastTagValue is read even after a timeout, so it must already be non-null; an empty string
        // means the submit failed and sends 700, anything else sends 600.
        if (activity.lastTagValue.length() > 0) {
            // isSubmitting is set before the message is posted so the handler already sees the new
            // state.
            activity.isSubmitting = true;
            Message.obtain(activity.handler, 600).sendToTarget();
        } else {
            activity.isSubmitting = false;
            Message.obtain(activity.handler, 700).sendToTarget();
        }
    }
}
