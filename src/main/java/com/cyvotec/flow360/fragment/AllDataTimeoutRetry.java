/*
 * Posts the all-data timeout toast to the home fragment's handler, which it reaches through the
 * load task it holds.
 */
package com.cyvotec.flow360.fragment;

class AllDataTimeoutRetry implements Runnable {

    final LoadAllDataTask owner;

    AllDataTimeoutRetry(LoadAllDataTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.handler.post(new AllDataTimeoutToast(this));
    }
}
