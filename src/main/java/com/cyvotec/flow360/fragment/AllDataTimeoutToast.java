/*
 * Shows the timeout toast, getting the context through the chain of owners: the runnable that
 * posted it, then the load task, then the fragment.
 */
package com.cyvotec.flow360.fragment;

import com.cyvotec.flow360.util.ToastUtil;

class AllDataTimeoutToast implements Runnable {

    final AllDataTimeoutRetry owner;

    AllDataTimeoutToast(AllDataTimeoutRetry owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.owner.owner.context, "请求超时");
    }
}
