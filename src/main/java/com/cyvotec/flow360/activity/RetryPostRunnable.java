/*
 * Posted after a PersonalCenterLoader timeout; it in turn posts a TimeoutToastRunnable to the same
 * handler.
 */
package com.cyvotec.flow360.activity;

class RetryPostRunnable implements Runnable {
    final PersonalCenterLoader owner;

    RetryPostRunnable(PersonalCenterLoader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.handler.post(new TimeoutToastRunnable(this));
    }
}
