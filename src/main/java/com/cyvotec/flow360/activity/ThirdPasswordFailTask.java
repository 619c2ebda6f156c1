/*
 * Dismisses the loading dialog and shows a failure toast whose wording depends on loginWay: the
 * set-password text for login_OK, and the change-password text for any other value, including
 * null.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class ThirdPasswordFailTask implements Runnable {
    final ThirdPasswordUpdateTask updateTask;

    ThirdPasswordFailTask(ThirdPasswordUpdateTask paramThirdPasswordUpdateTask) {
        updateTask = paramThirdPasswordUpdateTask;
    }

    public void run() {
        updateTask.activity.loadingHelper.dismiss();
        if("login_OK".equals(updateTask.activity.loginWay)){
            ToastUtil.show(updateTask.activity, "设置交易密码失败");
        }else{
            ToastUtil.show(updateTask.activity, "修改交易密码失败");
        }

    }
}
