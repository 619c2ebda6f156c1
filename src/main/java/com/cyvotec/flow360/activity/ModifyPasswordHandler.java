/*
 * Handler for the password screen that passes every message to the base Handler, whose default
 * handleMessage does nothing.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;

class ModifyPasswordHandler extends Handler {
    final ModifyPasswordActivity activity;

    ModifyPasswordHandler(ModifyPasswordActivity paramModifyPasswordActivity) {
        activity = paramModifyPasswordActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
