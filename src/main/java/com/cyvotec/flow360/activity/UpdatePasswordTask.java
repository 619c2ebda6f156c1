/*
 * Sends the new login password with the stored uuid on a worker thread and posts a success or
 * failure toast task to the activity's handler.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.util.PreferenceStore;

class UpdatePasswordTask implements Runnable {
    final ModifyPasswordActivity activity;

    UpdatePasswordTask(ModifyPasswordActivity paramModifyPasswordActivity) {
        activity = paramModifyPasswordActivity;
    }

    public void run() {
        boolean bool = false;
        // When no uuid is stored, -1 is passed on unchanged.
        int i = PreferenceStore.getInt2(activity, "property_name", "key_uuid", -1);
        try {
            bool = Flow360Interface.updatePassword(activity, i, activity.password,
                    activity.handler);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        }
        // A timeout leaves the result false, so it is reported as a failure.
        if (bool) {
            activity.handler.post(new PasswordUpdateSuccessTask(this));
        } else {
            activity.handler.post(new PasswordUpdateFailTask(this));
        }
    }

}
