/*
 * Shows the password-changed toast, then finishes the activity; the toast is already showing, so
 * it stays visible as the screen closes.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class PasswordUpdateSuccessTask implements Runnable {
    final UpdatePasswordTask updateTask;

    PasswordUpdateSuccessTask(UpdatePasswordTask paramUpdatePasswordTask) {
        updateTask = paramUpdatePasswordTask;
    }

    public void run() {
        ToastUtil.show(updateTask.activity, "修改密码成功");
        updateTask.activity.finish();
    }
}
