/*
 * Refreshes the sign-in summary and list without signing in, then sends 601 or 602 to
 * updateHandler, the same codes SignInLoadRunnable uses.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

// 更新签到信息
class SignInRefreshRunnable implements Runnable {

    final SignInActivity activity;

    SignInRefreshRunnable(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        boolean success = false;

        try {
            Flow360Interface.syncSignonInfo(activity, activity.uuid, activity.updateHandler);
            // Only the list sync's result counts: the summary sync's return value is not checked.
            // A timeout in either call leaves success false.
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
