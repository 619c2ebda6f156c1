/*
 * Shows the network-error toast on the third-party password screen when posted to its handler.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class NetworkErrorToastTask implements Runnable {
    final ModifyPasswordActivityForThird activity;

    NetworkErrorToastTask(ModifyPasswordActivityForThird paramModifyPasswordActivityForThird) {
        activity = paramModifyPasswordActivityForThird;
    }

    public void run() {
        ToastUtil.show(activity, "网络异常");
    }
}
