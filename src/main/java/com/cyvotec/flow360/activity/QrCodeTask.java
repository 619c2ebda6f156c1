/*
 * Fetches the card QR address on a background thread and stores it in the activity's qrContent. It
 * then posts 100 when the address is non-empty and 101 when it is empty. The order code and verify
 * code are parsed from strings first, so a bad number or a timeout leaves qrContent as it was
 * before the call.
 */
package com.cyvotec.flow360.activity;

import android.util.Log;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class QrCodeTask implements Runnable {
    QrCodeTask(CardTwoDimensionCode qrCodeActivity) {
        this.qrCodeActivity = qrCodeActivity;
    }

    final CardTwoDimensionCode qrCodeActivity;

    @Override
    public void run() {
        try {
            qrCodeActivity.qrContent = Flow360Interface.getCardQrUrl(qrCodeActivity,
                    qrCodeActivity.cardId,
                    Long.valueOf(qrCodeActivity.orderCode),
                    Integer.parseInt(qrCodeActivity.verifyCode), 2,
                    qrCodeActivity.handler);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            // The timeout toast is posted on its own, and code 100 or 101 is still sent after it.
            qrCodeActivity.handler.post(new QrNetErrorRunnable(this));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Log.d("FJP", "dimensionCodeUrl=" + qrCodeActivity.qrContent);
        if (!qrCodeActivity.qrContent.equals("")) {
            // 获取二维码地址成功
            qrCodeActivity.handler.obtainMessage(100).sendToTarget();
        } else {
            // 获取二维码地址失败
            qrCodeActivity.handler.obtainMessage(101).sendToTarget();
        }
    }
}
