/*
 * Applies results from the verification-code tasks and countdown threads to the pay-password
 * screen on the handler's thread. ChangePayPasswordTask sends 1031 and 1032, VerifyPayCodeTask
 * sends 300 and 301, and SendPayCodeTask sends 301 and 302. CountdownTask2 sends 401 and 402, and
 * PayCodeCountdownLockTask sends 403 and 404.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvotec.flow360.util.ToastUtil;

class PayCodeHandler extends Handler {
            final MotifyPayforPasswordActivity activity;

            PayCodeHandler(MotifyPayforPasswordActivity paramMotifyPayforPasswordActivity) {
                activity = paramMotifyPayforPasswordActivity;
            }

            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 1031:
                    // A correct code opens ModifyPasswordActivity and finishes this one, so this
                    // screen leaves the back stack.
                    Intent intent = new Intent(activity, ModifyPasswordActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                        break;
                    case 1032:
                        ToastUtil.show(activity, "验证码错误");
                        break;
                    case 300:

                        ToastUtil.show(activity, "验证码发送成功");
                        break;
                    case 301:
                        // obj carries either the fixed network-error text or the server's message
                        // string.
                        ToastUtil.show(activity, msg.obj.toString());
                        break;
                    case 302:
                        ToastUtil.show(activity, "请留意来电验证码");
                        break;
                    // arg1 is the remaining seconds; the countdown text replaces the get-code
                    // button until 402 swaps them back.
                    case 401:
                        activity.limitTimeText.setVisibility(View.VISIBLE);
                        activity.getCodeButton.setVisibility(View.GONE);
                        // pad single-digit seconds with a leading zero
                        if (msg.arg1 < 10) {
                            activity.verifyCode = ("0" + msg.arg1 + "秒后重发");
                        } else {
                            activity.verifyCode = (msg.arg1 + "秒后重发");
                        }
                        // The voice-code button text changes only at exactly 15 seconds left, and
                        // 402 does not change it back.
                        if (msg.arg1 == 15) {
                            activity.voiceCodeButton.setText("收不到验证码");
                        }

                        activity.limitTimeText.setText(activity.verifyCode);
                        break;
                    case 402:
                        activity.limitTimeText.setVisibility(View.GONE);
                        activity.getCodeButton.setVisibility(View.VISIBLE);
                        break;
                    case 403:
                        activity.voiceCodeButton.setClickable(false);
                        break;
                    case 404:
                        activity.voiceCodeButton.setClickable(true);
                        break;
                    default:
                        break;

                }
            }
        }
