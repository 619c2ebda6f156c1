/*
 * Forwards a delete key press from a hardware or soft keyboard to the password view's delete
 * callback, so backspace removes the last entered character.
 */
package com.cyvotec.flow360.view.PayPwdDialog;

import android.view.KeyEvent;
import android.view.View;

class BackspaceKeyListener implements View.OnKeyListener {
    final GridPasswordView passwordView;

    BackspaceKeyListener(GridPasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the press is consumed; the matching key release returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            passwordView.deleteListener.onDelete();
            return true;
        }
        return false;
    }
}
