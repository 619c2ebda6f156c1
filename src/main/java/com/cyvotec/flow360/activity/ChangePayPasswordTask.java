/*
 * Passes the two entered strings to checkRandomCode on a worker thread and reports the outcome to
 * the activity's handler as message 1031 for true or 1032 for anything else.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class ChangePayPasswordTask implements Runnable {
            private final String password;
            private final String confirmPassword;
            final MotifyPayforPasswordActivity activity;

            ChangePayPasswordTask(MotifyPayforPasswordActivity paramMotifyPayforPasswordActivity, String paramString1, String paramString2) {
                activity = paramMotifyPayforPasswordActivity;
                password = paramString1;
                confirmPassword = paramString2;
            }

            public void run() {
                boolean result= false;

                try {
                    result = Flow360Interface.checkRandomCode(activity, password, confirmPassword, activity.handler);
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                }
                // A timeout leaves result false, so it is reported as 1032 just like a rejected
                // check; PayCodeHandler opens the password screen on 1031 and shows the wrong-code
                // toast on 1032.
                if (result==true) {
                    activity.handler.obtainMessage(1031).sendToTarget();
                }else {
                    activity.handler.obtainMessage(1032).sendToTarget();
                }
            }

}
