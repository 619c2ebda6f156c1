/*
 * Shows the timeout toast for the personal data load, getting the context through the owner chain
 * of the posting runnable, the task and the fragment.
 */
package com.cyvotec.flow360.fragment;

import com.cyvotec.flow360.util.ToastUtil;

class PersonalDataTimeoutToast implements Runnable {

    final PersonalDataTimeoutRetry owner;

    PersonalDataTimeoutToast(PersonalDataTimeoutRetry owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.owner.owner.context, "请求超时");
    }
}
