/*
 * On click, checks the entered code's format and, if it is valid, asks the activity to modify the
 * pay password with the stored phone number and that code; otherwise it shows a format-error
 * toast.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

import com.cyvotec.flow360.util.InputValidator;
import com.cyvotec.flow360.util.ToastUtil;

class PayCodeSubmitListener implements View.OnClickListener {
                final MotifyPayforPasswordActivity activity;

                PayCodeSubmitListener(MotifyPayforPasswordActivity paramMotifyPayforPasswordActivity) {
                    activity = paramMotifyPayforPasswordActivity;
                }

                public void onClick(View v) {
                    if (InputValidator.isValidVerifyCode(activity.verifyCodeInput.getText().toString())) {
                        activity.modifyPayPassword(activity.telNumber, activity.verifyCodeInput.getText().toString());
                    } else {
                        ToastUtil.show(activity, "验证码格式有误");
                    }
                }

}
