/*
 * Keeps the voice-code button unclickable for about five seconds by sending 403 once a second and
 * 404 at the end.
 */
package com.cyvotec.flow360.activity;

class PayCodeCountdownLockTask implements Runnable {
            final MotifyPayforPasswordActivity activity;

            PayCodeCountdownLockTask(MotifyPayforPasswordActivity paramMotifyPayforPasswordActivity) {
                activity = paramMotifyPayforPasswordActivity;
            }

            public void run() {
                int i = 1;
                int j = 5;
                while (i != 0) {
                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // j counts down from 5 to 0: the ticks at 4, 3, 2 and 1 each send 403, and the
                    // fifth tick stops the loop, so four 403 messages come before the single 404.
                    j--;
                    if (j != 0)
                        activity.handler.obtainMessage(403).sendToTarget();
                    else
                        i = 0;
                }

                activity.handler.obtainMessage(404).sendToTarget();
            }
        }
