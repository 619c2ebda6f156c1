/*
 * Requests a voice verification code for the phone number on a worker thread and turns the JSON
 * reply into a handler message: 302 on success, or 301 with a text otherwise.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;

class SendPayCodeTask implements Runnable {
            private final String phone;
            final MotifyPayforPasswordActivity activity;

            SendPayCodeTask(MotifyPayforPasswordActivity paramMotifyPayforPasswordActivity, String paramString) {
                activity = paramMotifyPayforPasswordActivity;
                phone = paramString;
            }

            public void run() {
                JSONObject voiceMessage = null;
                try {
                    voiceMessage = Flow360Interface.getVoiceRandomCode(activity, phone, activity.handler);
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                }

                // A timeout leaves the reply null, which is reported as 301 with the network-error
                // text.
                if (voiceMessage == null) {
                    activity.handler.obtainMessage(301, "网络异常").sendToTarget();
                }else {
                    try {

                        // resultcode must be the string 1; any other value is a failure whose
                        // resultmessage is itself a JSON string holding a message field.
                        if (voiceMessage.getString("resultcode").equals("1")) {
                            activity.handler.obtainMessage(302).sendToTarget();
                        } else {
                            String errMessage = voiceMessage.getString("resultmessage");
                            JSONObject jsonMessage = new JSONObject(errMessage);
                            String message = jsonMessage.getString("message");
                            activity.handler.obtainMessage(301, message).sendToTarget();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
