/*
 * Shows the password-change-failed toast and, unlike the success task, leaves the screen open.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class PasswordUpdateFailTask implements Runnable {
    final UpdatePasswordTask updateTask;

    PasswordUpdateFailTask(UpdatePasswordTask paramUpdatePasswordTask) {
        updateTask = paramUpdatePasswordTask;
    }

    public void run() {
        ToastUtil.show(updateTask.activity, "修改密码失败");
    }
}
