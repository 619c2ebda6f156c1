/*
 * Shows the network-error toast on the QR handler's thread after the QR fetch times out.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class QrNetErrorRunnable implements Runnable {
    QrNetErrorRunnable(QrCodeTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    final QrCodeTask fetchTask;

    @Override
    public void run() {
        ToastUtil.show(fetchTask.qrCodeActivity, "网络异常");
    }
}
