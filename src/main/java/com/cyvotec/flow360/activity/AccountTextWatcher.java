/*
 * Validates the account field after every edit and reports the result through the activity's
 * handler. An acceptable value is first stored in the static account field and then reported as
 * 302; anything else is reported as 202. Acceptable means an 11-digit number starting with 1, or
 * text that isEmailValid accepts.
 */
package com.cyvotec.flow360.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AccountTextWatcher implements TextWatcher {
    private CharSequence text;
    final PersonalBalanceActivity activity;

    AccountTextWatcher(PersonalBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is rejected here, before substring(0, 1), which would throw on an empty
        // string.
        if (!TextUtils.isEmpty(activity.zhifubaoInput.getText().toString())) {
            String one = activity.zhifubaoInput.getText().toString().substring(
                    0, 1);
            int lengh = activity.zhifubaoInput.getText().toString().length();
            Log.d("FJP", "one=" + one);
            Log.d("FJP", "lengh=" + lengh);
            boolean isOK = activity.isEmailValid(activity.zhifubaoInput.getText()
                    .toString());
            Log.d("FJP", "isOK=" + isOK);
            // matches() needs the whole text to be digits. For example "13812345678" passes all
            // three checks, while the 10-digit "1381234567" is sent 202 unless isEmailValid
            // accepts it.
            Pattern p = Pattern.compile("[0-9]*");
            Matcher m = p.matcher(activity.zhifubaoInput.getText().toString());
            // an 11-digit phone number starting with 1, or an e-mail address
            if (("1".equals(one) && lengh == 11 && m.matches()) || isOK) {
                PersonalBalanceActivity.account = activity.zhifubaoInput.getText()
                        .toString();
                activity.handler.obtainMessage(302).sendToTarget();
            } else {
                activity.handler.obtainMessage(202).sendToTarget();
            }
        } else {
            activity.handler.obtainMessage(202).sendToTarget();
        }
    }
}
