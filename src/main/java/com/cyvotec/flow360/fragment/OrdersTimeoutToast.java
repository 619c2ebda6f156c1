/*
 * Shows the timeout toast for the orders load, getting the context through the owner chain of the
 * posting runnable, the task and the fragment.
 */
package com.cyvotec.flow360.fragment;

import com.cyvotec.flow360.util.ToastUtil;

class OrdersTimeoutToast implements Runnable {

    final LoadOrdersTimeoutRetry owner;

    OrdersTimeoutToast(LoadOrdersTimeoutRetry owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.owner.owner.context, "请求超时");
    }
}
