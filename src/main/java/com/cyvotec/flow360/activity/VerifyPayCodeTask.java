/*
 * Requests a verification code for the phone number on a worker thread and turns the JSON reply
 * into a handler message: 300 on success, or 301 with a text otherwise.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;

class VerifyPayCodeTask implements Runnable {
            private final String phone;
            final MotifyPayforPasswordActivity activity;

            VerifyPayCodeTask(MotifyPayforPasswordActivity paramMotifyPayforPasswordActivity, String paramString) {
                activity = paramMotifyPayforPasswordActivity;
                phone = paramString;
            }

            public void run() {
                JSONObject jsonMessage=null;

                try {
                    jsonMessage = Flow360Interface.getRandomCode(activity, phone, activity.handler);
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                }

                // A timeout leaves the reply null, which is reported as 301 with the network-error
                // text.
                if (jsonMessage== null) {
                    activity.handler.obtainMessage(301, "网络异常").sendToTarget();
                }else {
                    try {
                        // Only the string 1 counts as success; otherwise resultmessage is parsed
                        // as a nested JSON object, and its message field becomes the toast text.
                        if (jsonMessage.getString("resultcode").equals("1")) {
                            activity.handler.obtainMessage(300).sendToTarget();
                        }else {
                            String err = jsonMessage.getString("resultmessage");
                            JSONObject json = new JSONObject(err);
                            String errm = json.getString("message");
                            activity.handler.obtainMessage(301, errm).sendToTarget();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
