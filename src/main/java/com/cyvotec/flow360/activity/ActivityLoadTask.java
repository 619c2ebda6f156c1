/*
 * Refreshes the balance on a worker thread and posts the follow-up UI work to the activity's
 * handler: a network-error toast on timeout, then the progress dismissal.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class ActivityLoadTask implements Runnable {
    final MainActivityAA activity;

    ActivityLoadTask(MainActivityAA paramMainActivityAA) {
        activity = paramMainActivityAA;
    }

    public void run() {
        try {
            Flow360Interface.refreshBalance(activity, 230, activity.handler);
        } catch (SocketTimeoutException ex) {

            ex.printStackTrace();
            System.out.println("SocketTimeoutException:" + ex.toString());
            activity.handler.post(new ActivityLoadTimeoutToastTask(this));

        } finally {
            // This is in finally, so the dialog is dismissed after success, timeout or any other
            // exception; on timeout the toast is queued ahead of it.
            activity.handler.post(new ActivityLoadDoneTask(this));
        }

    }
}
