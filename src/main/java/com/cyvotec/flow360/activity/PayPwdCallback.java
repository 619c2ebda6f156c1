/*
 * Shows the activity's helper before the withdrawal thread starts. The amount, account and memo
 * are fixed when the callback is built, not read when the password is entered. WithdrawTask ends
 * by sending 100, 101 or 102, on which BalanceHandler dismisses the helper.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog;

/**
 * Starts {@link WithdrawTask} when the pay password is entered
 */
class PayPwdCallback implements PayPasswordDialog.OnPasswordListener {
    private final double amount;
    private final String account;
    private final String memo;

    final PersonalBalanceActivity activity;

    PayPwdCallback(PersonalBalanceActivity activity, double amount, String account, String memo) {
        this.activity = activity;
        this.amount = amount;
        this.account = account;
        this.memo = memo;
    }

    @Override
    public void onComplete(String pwd) {
        activity.helper
                .show(activity);
        new Thread(new WithdrawTask(this, pwd,
                amount,
                account, memo)).start();
    }
}
