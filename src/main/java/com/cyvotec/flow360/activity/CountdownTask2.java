/*
 * Counts down to an absolute deadline in milliseconds, sending the remaining whole seconds once
 * per second and a final message once the deadline has passed.
 */
package com.cyvotec.flow360.activity;

class CountdownTask2 implements Runnable {
                private final long deadline;
                final  MotifyPayforPasswordActivity activity;

                CountdownTask2(MotifyPayforPasswordActivity paramMotifyPayforPasswordActivity, long paramLong) {
                    activity = paramMotifyPayforPasswordActivity;
                    deadline = paramLong;
                }

                public void run() {
                    System.out.println("flag:" + true);

                    boolean flag= true;

                    while (flag) {
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        long l = System.currentTimeMillis();
                        if (l <= deadline) {
                            // Integer division truncates: with 59,500 ms left the message carries
                            // 59 in both arg1 and arg2, and at exactly the deadline it carries 0
                            // and the loop runs once more.
                            int i = (int) ((deadline - l) / 1000L);
                            activity.handler.obtainMessage(401, i, i).sendToTarget();
                        } else {
                            // Only when the current time is past the deadline does 402 go out and
                            // the loop stop.
                            flag = false;
                            activity.handler.obtainMessage(402).sendToTarget();
                        }
                    }
                }

            };
