/*
 * On click, copies the password field into the activity and submits it only if it passes the
 * deal-password format check, otherwise showing a format-error toast; the uuid is logged either
 * way.
 */
package com.cyvotec.flow360.activity;

import android.util.Log;
import android.view.View;

import com.cyvotec.flow360.util.InputValidator;
import com.cyvotec.flow360.util.ToastUtil;

class ThirdPasswordSubmitListener implements View.OnClickListener {
    final ModifyPasswordActivityForThird activity;

    ThirdPasswordSubmitListener(ModifyPasswordActivityForThird paramModifyPasswordActivityForThird) {
        activity = paramModifyPasswordActivityForThird;
    }

    public void onClick(View v) {
        // The password is stored on the activity because ThirdPasswordUpdateTask reads it from
        // this field.
        activity.password = activity.passwordInput.getText().toString();
        if (InputValidator.isValidDealPassword(activity.password)) {
            activity.submitPassword();
        } else {
            ToastUtil.show(activity, "交易密码格式有误");
        }
        Log.d("FJP", "uuid=" + activity.uuid + "\net_password=******");
    }
}
