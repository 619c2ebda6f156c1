/*
 * On click, copies the password field into the activity and submits it only if it passes the
 * deal-password format check; otherwise it shows a format-error toast.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

import com.cyvotec.flow360.util.InputValidator;
import com.cyvotec.flow360.util.ToastUtil;

class ModifyPasswordSubmitListener implements View.OnClickListener {
    final ModifyPasswordActivity activity;

    ModifyPasswordSubmitListener(ModifyPasswordActivity paramModifyPasswordActivity) {
        activity = paramModifyPasswordActivity;
    }

    public void onClick(View v) {
        // The password is stored on the activity because UpdatePasswordTask reads it from this
        // field.
        activity.password = activity.passwordEditText.getText().toString();
        if (InputValidator.isValidDealPassword(activity.password)) {
            activity.submitPassword();
        } else {
            ToastUtil.show(activity, "交易密码格式有误");
        }
    }
}
