/*
 * Binds a third-party account on a worker thread and reports the result to the settings screen
 * through its handler. run calls Flow360Interface.bindThirdParty with the activity's uuid and the
 * stored credentials. Only when the bind succeeds does it refresh the user info. It then posts
 * 1501 or 1502, the same codes SettingHandler switches on.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

// 调用接口，绑定三方账号
class BindAccountRunnable implements Runnable {

    final SettingActivity activity;
    private final String account;
    private final String password;
    private final String verifyCode;
    private final String phone;
    private final int kind;
    private final Context context;

    BindAccountRunnable(SettingActivity activity, Context context, String account, String password, String verifyCode, String phone, int kind) {
        this.activity = activity;
        this.context = context;
        this.account = account;
        this.password = password;
        this.verifyCode = verifyCode;
        this.phone = phone;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean result = false;
        try {
            result = Flow360Interface.bindThirdParty(context, activity.uuid, account, password, verifyCode, phone, kind, activity.handler);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        }

        // A timeout in bindThirdParty leaves result false, so the run ends with a 1502 failure
        // message.
        if (result) {
            // 更新账户信息
            try {
                Flow360Interface.syncUserInfo(context, activity.uuid, activity.handler);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                // A timeout while syncing still falls through to the success message below,
                // because the bind itself already succeeded; the user sees a network-error toast
                // as well.
                activity.handler.post(new NetworkErrorRunnable(this));
            }
            activity.handler.obtainMessage(Message_third_party_account_bind_success).sendToTarget();
        } else {
            activity.handler.obtainMessage(Message_third_party_account_bind_failure).sendToTarget();
        }
    }

    private static final int Message_third_party_account_bind_success = 1501;
    private static final int Message_third_party_account_bind_failure = 1502;
}
