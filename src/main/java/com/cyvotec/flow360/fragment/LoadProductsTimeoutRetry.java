/*
 * Posts the products timeout toast to the home fragment's handler, reached through the task it
 * holds.
 */
package com.cyvotec.flow360.fragment;

class LoadProductsTimeoutRetry implements Runnable {

    final LoadProductsTask owner;

    LoadProductsTimeoutRetry(LoadProductsTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.handler.post(new ProductsTimeoutToast(this));
    }
}
