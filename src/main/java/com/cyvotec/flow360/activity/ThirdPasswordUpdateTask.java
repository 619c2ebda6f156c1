/*
 * Updates the deal password on a worker thread and posts one of three outcome tasks, chosen by the
 * result and by loginWay.
 */
package com.cyvotec.flow360.activity;

import android.util.Log;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class ThirdPasswordUpdateTask implements Runnable {
        final ModifyPasswordActivityForThird activity;

        ThirdPasswordUpdateTask(ModifyPasswordActivityForThird paramModifyPasswordActivityForThird) {
            activity = paramModifyPasswordActivityForThird;
        }

        public void run() {
            boolean updateDealPwdResult = false;
            try {
                updateDealPwdResult = Flow360Interface.updatePassword(activity, activity.uuid, activity.password,
                        activity.handler);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            }

            Log.d("FJP", "login_way=" + activity.loginWay);
            Log.d("FJP", "updateDealPwdResult=" + updateDealPwdResult);
            // Success with login_OK refreshes data on this worker thread before posting the
            // set-success task; success with third_pwd posts the change-success task.
            if ((updateDealPwdResult) && ("login_OK".equals(activity.loginWay))){
                activity.fetchData();
                activity.handler.post(new ThirdPasswordSetSuccessTask(this));

            }else if((updateDealPwdResult) && ("third_pwd".equals(activity.loginWay))){
                activity.handler.post(new ThirdPasswordChangeSuccessTask(this));
            }else{
                activity.handler.post(new ThirdPasswordFailTask(this));
            }

        }
    }
