/*
 * Colors the nameInput field by focus. Focusing restores the white background; losing focus keeps
 * it white only when canClickName is set, and turns it red otherwise. canClickName comes from
 * messages 303 and 304, which PasswordTextWatcher sends as the name is typed.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

import com.cyvotec.flow360.R;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final PersonalBalanceActivity activity;

    PasswordFocusListener(PersonalBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (activity.canClickName) {
                activity.nameInput
                        .setBackgroundDrawable(activity.getResources().getDrawable(
                                R.drawable.bg_edittext_white));
            } else {
                activity.nameInput.setBackgroundDrawable(activity.getResources()
                        .getDrawable(R.drawable.bg_edittext_red));
            }
        } else {
            activity.nameInput.setBackgroundDrawable(activity.getResources()
                    .getDrawable(R.drawable.bg_edittext_white));
        }
    }
}
