/*
 * Posts the cards timeout toast to the home fragment's handler, reached through the task it holds.
 */
package com.cyvotec.flow360.fragment;

class LoadCardsTimeoutRetry implements Runnable {
    final LoadCardsTask owner;

    LoadCardsTimeoutRetry(LoadCardsTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.handler.post(new CardsTimeoutToast(this));
    }
}
