/*
 * Posts the orders timeout toast to the home fragment's handler, reached through the task it
 * holds.
 */
package com.cyvotec.flow360.fragment;

class LoadOrdersTimeoutRetry implements Runnable {

    final LoadOrdersTask owner;

    LoadOrdersTimeoutRetry(LoadOrdersTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.handler.post(new OrdersTimeoutToast(this));
    }
}
