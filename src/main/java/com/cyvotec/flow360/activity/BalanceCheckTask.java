/*
 * Checks a pay password with the server off the UI thread and stores the outcome in the activity's
 * isPaying flag. A verified password goes straight on to startWxPay; anything else posts message
 * 500 to the activity's handler.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class BalanceCheckTask implements Runnable {
    private final String code;
    final PayForPwdListener host;

    BalanceCheckTask(final PayForPwdListener host, final String code) {
        this.host = host;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            // A socket timeout clears isPaying, so payment only starts after a verified password.
            host.activity.isPaying = Flow360Interface.checkPayPassword(
                    host.activity, host.activity.uuid, this.code, host.activity.handler);
        } catch (SocketTimeoutException e) {
            host.activity.isPaying = false;
            e.printStackTrace();
        }
        // startWxPay is called on this worker thread, not on the UI thread.
        if (host.activity.isPaying) {
            host.activity.startWxPay();
        } else {
            Message.obtain(host.activity.handler, 500).sendToTarget();
        }
    }
}
