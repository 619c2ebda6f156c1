/*
 * Loads the personal center data on a worker thread through a fixed sequence of server calls:
 * recommend code, user info, balance, app config, user data, invite info and user status. It then
 * copies the invite figures into the activity and sends 901, which PersonalCenterHandler turns
 * into a screen refresh.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

class PersonalCenterLoader implements Runnable {
    final PersonalCenterActivity activity;

    PersonalCenterLoader(final PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        System.out.println("mHandler:" + String.valueOf(activity.handler));
        JSONObject localObject = null;
        try {
            activity.recCode = Flow360Interface.getRecommendCode(
                    activity,
                    activity.userId, activity.handler);
            Flow360Interface.syncUserInfo(
                    activity,
                    activity.userId, activity.handler);
            Flow360Interface.refreshBalance(
                    activity,
                    activity.userId,
                    activity.handler);
            Flow360Interface.syncAppConfig(
                    activity,
                    activity.handler);
            Flow360Interface.syncUserData(
                    activity,
                    activity.userId, activity.handler);
            localObject = Flow360Interface.getInviteInfo(
                    activity,
                    activity.userId, activity.handler);
            Flow360Interface.syncUserStatus(
                    activity,
                    activity.userId,
                    activity.handler);
        } catch (SocketTimeoutException e) {
            // On a timeout the remaining calls are skipped and a RetryPostRunnable is posted,
            // which in turn posts the timeout toast. The finally block still runs before the
            // return.
            e.printStackTrace();
            activity.handler.post(new RetryPostRunnable(this));
            return;
        } finally {
            // The finally block runs on success and on timeout alike, so 901 is sent in both
            // cases. The invite fields are set only when getInviteInfo returned a non-empty
            // object.
            if ((localObject != null) && (localObject.length() > 0)) {
                try {
                    activity.invitedCount =
                            localObject.getInt("people");
                    activity.rewardMoney = localObject
                            .getDouble("money");
                    activity.inviteStatus = localObject
                            .getInt("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            activity.handler.obtainMessage(901)
                    .sendToTarget();
        }
    }
}
