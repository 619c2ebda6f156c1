/*
 * Runs the withdrawal on a worker thread in three dependent server steps and reports the outcome
 * to the activity's handler. A verified password, kept in moneyEntered, allows the withdrawal
 * request, which passes 1 after the memo. A successful request triggers a balance refresh and
 * message 100, which in BalanceHandler dismisses the helper and finishes the activity. A refused
 * withdrawal sends 101, and a refused password sends 102.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

/**
 * Verifies the pay password, requests the withdrawal and refreshes the balance
 */
class WithdrawTask implements Runnable {
    private final String password;
    private final double amount;
    private final String account;
    private final String memo;

    final PayPwdCallback owner;

    WithdrawTask(PayPwdCallback owner, String password,
                 final double amount, final String account, final String memo) {
        this.owner = owner;
        this.password = password;
        this.amount = amount;
        this.account = account;
        this.memo = memo;
    }

    @Override
    public void run() {
        try {
            // A timeout clears moneyEntered, so the withdrawal step only runs after a verified
            // password.
            owner.activity.moneyEntered = Flow360Interface
                    .checkPayPassword(owner.activity,
                            owner.activity.uuid,
                            password,
                            owner.activity.handler);
        } catch (SocketTimeoutException e) {
            owner.activity.moneyEntered = false;
            e.printStackTrace();
        }
        boolean success = false;
        if (owner.activity.moneyEntered) {
            // A timeout here leaves success false, so it is reported as 101, the same as a refused
            // request.
            try {
                success = Flow360Interface.requestWithdrawal(
                        owner.activity,
                        owner.activity.uuid,
                        amount, account, memo,
                        1, owner.activity.handler);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            }
            if (success) {
                // A timeout while refreshing the balance is only logged; 100 is still sent, since
                // success is already set.
                try {
                    Flow360Interface.refreshBalance(
                            owner.activity,
                            owner.activity.uuid,
                            owner.activity.handler);
                } catch (SocketTimeoutException e) {
                    e.printStackTrace();
                }
                owner.activity.handler.obtainMessage(100).sendToTarget();
            } else {
                owner.activity.handler.obtainMessage(101).sendToTarget();
            }
        } else {
            owner.activity.handler.obtainMessage(102).sendToTarget();
        }
    }
}
