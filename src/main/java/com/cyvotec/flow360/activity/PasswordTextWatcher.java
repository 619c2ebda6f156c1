/*
 * Checks the name field after each edit. Two or more characters are stored in the static
 * accountName and reported as message 303; a single character is reported as 304.
 */
package com.cyvotec.flow360.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;

class PasswordTextWatcher implements TextWatcher {
    private CharSequence text;

    final PersonalBalanceActivity activity;

    PasswordTextWatcher(PersonalBalanceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field sends nothing, so canClickName keeps the value from the last
        // non-empty text. For example, typing "ab" and then deleting both characters leaves the
        // flag set.
        if (!TextUtils.isEmpty(activity.nameInput.getText().toString())) {
            int lengh = activity.nameInput.getText().toString().length();
            Log.d("FJP", "*************length=" + lengh);
            if (lengh >= 2) {
                PersonalBalanceActivity.accountName = activity.nameInput
                        .getText().toString();
                activity.handler.obtainMessage(303).sendToTarget();
            } else {
                activity.handler.obtainMessage(304).sendToTarget();
            }
        }
    }
}
