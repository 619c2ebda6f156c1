/*
 * Turns keystrokes in the password view's hidden input field into filled grid cells, while the
 * field itself keeps only the first character. Each new character arrives as the second character
 * of the field, is copied into the first free slot, and then the field is reset.
 */
package com.cyvotec.flow360.view.PayPwdDialog;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final GridPasswordView passwordView;

    PasswordTextWatcher(GridPasswordView passwordView) {
        this.passwordView = passwordView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null) {
            return;
        }

        String textContent = s.toString();
        // Lengths of 0 or more than 2 are ignored.
        if (textContent.length() == 1) {
            // 正常输入的情况
            passwordView.passwordArray[0] = textContent;
            passwordView.notifyListener();
        } else if (textContent.length() == 2) {
            // 新输入的字符在第二位：填入第一个空位，再把输入框恢复为第一位的内容
            textContent = textContent.substring(1);
            // Example: slots [1,2,null,...] and field text "13" put "3" into slot 2. If every slot
            // is already full, the character is dropped.
            for (int i = 0; i < passwordView.passwordArray.length; i++) {
                if (passwordView.passwordArray[i] == null) {
                    passwordView.passwordArray[i] = textContent;
                    passwordView.textViews[i].setText(textContent);
                    passwordView.notifyListener();
                    break;
                }
            }
            // The watcher is detached while the text is reset, because otherwise setText would
            // call onTextChanged again. The cursor is placed after the one remaining character.
            passwordView.inputView.removeTextChangedListener(this);
            passwordView.inputView.setText(passwordView.passwordArray[0]);
            passwordView.inputView.setSelection(1);
            passwordView.inputView.addTextChangedListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
