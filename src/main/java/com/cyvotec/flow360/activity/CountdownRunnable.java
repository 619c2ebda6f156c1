/*
 * Counts down to a deadline for the phone-binding screen. Each step sleeps one second and sends
 * the remaining whole seconds to the activity's handler as code 401, in both arg1 and arg2. Once
 * the deadline has passed it sends code 402 a single time and stops.
 */
package com.cyvotec.flow360.activity;

// 绑定手机页面的倒计时
class CountdownRunnable implements Runnable {

    final BindingPhone activity;
    private final long deadline;

    CountdownRunnable(BindingPhone activity, long deadline) {
        this.activity = activity;
        this.deadline = deadline;
    }

    @Override
    public void run() {
        boolean isCountingDown = true;
        while (isCountingDown) {
            try {
                // The loop sleeps until the deadline has passed, so it blocks whichever thread
                // runs it for the whole countdown.
                Thread.sleep(1000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            long timeNow = System.currentTimeMillis();
            if (timeNow <= deadline) {
                // Integer division truncates: 2500 ms left gives 2. At exactly the deadline 0 is
                // sent, and the next step then sends the reset.
                int countdownSeconds = (int) ((deadline - timeNow) / 1000);
                activity.handler.obtainMessage(Message_update_button_text, countdownSeconds, countdownSeconds).sendToTarget();
            } else {
                isCountingDown = false;
                activity.handler.obtainMessage(Message_button_reset).sendToTarget();
            }
        }
    }

    private static final int Message_update_button_text = 401;  // 倒计时剩余秒数
    private static final int Message_button_reset = 402;  // 倒计时结束
}
