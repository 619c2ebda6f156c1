/*
 * Signs the user in and refreshes the sign-in data on a worker thread. It then reports 601 or 602
 * to the activity's updateHandler; these are the codes SignInHandler handles.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class SignInLoadRunnable implements Runnable {
    final SignInActivity activity;

    SignInLoadRunnable(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean success = false;

        try {
            // The three calls run in order, and only the last one's result decides success. A
            // timeout in any of them skips the rest and leads to 602.
            Flow360Interface.signOn(activity, activity.uuid, activity.updateHandler);
            Flow360Interface.syncSignonInfo(activity, activity.uuid, activity.updateHandler);
            success = Flow360Interface.syncSignonList(activity, activity.uuid, activity.updateHandler);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        }


        if (success) {
            activity.updateHandler.obtainMessage(Message_sign_in_success).sendToTarget();
        } else {
            activity.updateHandler.obtainMessage(Message_sign_in_failure).sendToTarget();
        }

    }

    private static final int Message_sign_in_success = 601;
    private static final int Message_sign_in_failure = 602;
}
