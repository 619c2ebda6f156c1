/*
 * Watches the amount field of a MyEditText. When the text starts with a minus sign, it shows a
 * toast and clears both the field and its stored text. It then tries to parse the field as a
 * double.
 */
package com.cyvotec.flow360.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class MoneyInputWatcher implements TextWatcher {
    final MyEditText editText;

    MoneyInputWatcher(MyEditText editText) {
        this.editText = editText;
    }

    private CharSequence lastText;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        //钱包充值不能以-开头
        if (s.toString().startsWith("-")) {
            Toast.makeText(editText.context, "不能以-开头", Toast.LENGTH_SHORT).show();
            // Setting the text here re-enters this watcher. The second pass sees an empty string,
            // skips the minus branch, and its parse throws, which the catch absorbs.
            editText.editText.setText("");
            editText.text = "";
        }
        //得到输入框的值
        try {
            double weixinpay = Double.valueOf(editText.editText.getText().toString());
        } catch (NumberFormatException e) {
            // 空或非数字的输入不解析
        }
    }
}
