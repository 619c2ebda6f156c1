/*
 * Handles the set path: dismisses the loading dialog, shows a success toast, stores key_pstatu as
 * 1 and sends 100 so ThirdPasswordHandler writes its flags.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

class ThirdPasswordSetSuccessTask implements Runnable {
    final ThirdPasswordUpdateTask updateTask;

    ThirdPasswordSetSuccessTask(ThirdPasswordUpdateTask paramThirdPasswordUpdateTask) {
        updateTask = paramThirdPasswordUpdateTask;
    }

    public void run() {
        updateTask.activity.loadingHelper.dismiss();
        ToastUtil.show(updateTask.activity, "设置交易密码成功");
        PreferenceStore.putInt(updateTask.activity, "property_name", "key_pstatu", 1);
        // The message is sent before finish, and the handler still receives it after the activity
        // finishes.
        updateTask.activity.handler.obtainMessage(100).sendToTarget();
        updateTask.activity.finish();
    }
}
