/*
 * Validates a withdrawal amount when its field loses focus, showing a hint and a red or white
 * background on the surrounding container. The checks run in order: empty text, then a balance not
 * above zero, then an amount under ten yuan, each with its own message. Text passing all three
 * hides the hint. Gaining focus always hides the hint and restores the white background.
 */
package com.cyvotec.flow360.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;

class WithdrawFocusListener implements View.OnFocusChangeListener {
    final MyEditText editText;
    /**
     * Fixed when the listener is built, so a later balance change needs a new listener.
     */
    private final double balance;
    private final TextView hintView;
    private final LinearLayout container;
    WithdrawFocusListener(MyEditText myEditText, double balance1, TextView hint1,
                          LinearLayout layout1) {
        this.editText = myEditText;
        balance = balance1;
        hintView = hint1;
        container = layout1;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 点击获得焦点，失去焦点（可对输入框内数据进行验证）
        if (!hasFocus) {
            //判断EditText是否为空
            if (!TextUtils.isEmpty(editText.editText.getText().toString())) {
                //余额大于0,否则提示
                if (balance > 0) {
                    //取得其值,提现以分为单位
                    if (editText.parseToCents(editText.editText.getText().toString())
                            >= 0 && editText.parseToCents(editText.editText.getText().toString())
                            < 1000) {
                        // The hint names ten yuan, so with the value in cents, [0, 1000) covers
                        // amounts below it; e.g. 999 shows this hint and 1000 passes. A negative
                        // result takes the passing branch.
                        hintView.setVisibility(View.VISIBLE);
                        hintView.setText("提现金额最少10元");
                        //改变背景颜色
                        container.setBackgroundDrawable(
                                editText.context.getResources().getDrawable(
                                        R.drawable.bg_edittext_red));
                    } else {
                        hintView.setVisibility(View.GONE);
                        //改变背景颜色
                        container.setBackgroundDrawable(
                                editText.context.getResources().getDrawable(
                                        R.drawable.bg_edittext_white));
                    }
                } else {
                    // Reached only for non-empty text, so an empty field with no balance shows the
                    // empty-field message instead.
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText("您没有可提现金额");
                    //改变背景颜色
                    container.setBackgroundDrawable(
                            editText.context.getResources().getDrawable(
                                    R.drawable.bg_edittext_red));
                }
            } else {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText("未输入提现金额");
                //改变背景颜色
                container.setBackgroundDrawable(editText.context.getResources().getDrawable(
                        R.drawable.bg_edittext_red));
            }
        } else {
            //未失去焦点则颜色改变
            hintView.setVisibility(View.GONE);
            //改变背景颜色
            container.setBackgroundDrawable( editText.context.getResources().getDrawable(
                    R.drawable.bg_edittext_white));
        }
    }
}
