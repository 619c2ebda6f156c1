/*
 * Connects password view events to the payment dialog: it stores the completed input, and it
 * enables the confirm button only while exactly six characters are entered.
 */
package com.cyvotec.flow360.view.PayPwdDialog;

import android.graphics.Color;

import com.cyvotec.flow360.R;

class PasswordChangeListener implements GridPasswordView.PasswordListener {
    final PayPasswordDialog dialog;

    PasswordChangeListener(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onInputComplete(String input) {
        // The dialog's confirm handler sends this field, so it always holds the last completed
        // input.
        dialog.password = input;
    }

    @Override
    public void onPasswordChanged(String password) {
        // Any other length, shorter or longer, disables the button and greys it out.
        if (password.length() != 6) {
            dialog.confirmButton.setEnabled(false);
            dialog.confirmButton.setTextColor(Color.GRAY);
        } else {
            dialog.confirmButton.setEnabled(true);
            dialog.confirmButton.setTextColor(dialog.context.getResources().getColor(
                    R.color.title_first));
        }
    }
}
