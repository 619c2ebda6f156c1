/*
 * Opens the soft keyboard for the password view whenever the view this listener is attached to is
 * clicked.
 */
package com.cyvotec.flow360.view.PayPwdDialog;

import android.view.View;

class PasswordClickListener implements View.OnClickListener {
    final GridPasswordView passwordView;

    PasswordClickListener(GridPasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void onClick(View view) {
        passwordView.showKeyboard();
    }
}
