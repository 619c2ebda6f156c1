/*
 * Handles the change path: dismisses the loading dialog, shows the deal-password-changed toast and
 * closes the screen; unlike the set path, it stores no preferences.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class ThirdPasswordChangeSuccessTask implements Runnable {
    final ThirdPasswordUpdateTask updateTask;

    ThirdPasswordChangeSuccessTask(ThirdPasswordUpdateTask paramThirdPasswordUpdateTask) {
        updateTask = paramThirdPasswordUpdateTask;
    }

    public void run() {
        updateTask.activity.loadingHelper.dismiss();
        ToastUtil.show(updateTask.activity, "修改交易密码成功");
        updateTask.activity.finish();
    }
}
