/*
 * Colors the account input of PersonalBalanceActivity by focus and validity. Gaining focus hides
 * the tip and restores the white background. Losing focus keeps the white background only when
 * canClickNumber is set; otherwise it shows the unrecognised-account tip with a red background.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

import com.cyvotec.flow360.R;

class AccountFocusListener implements View.OnFocusChangeListener {
    final PersonalBalanceActivity activity;

    AccountFocusListener(PersonalBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // BalanceHandler sets canClickNumber on messages 302 and 202, which AccountTextWatcher
            // sends after every edit, so this reflects the last edit made.
            if (activity.canClickNumber) {
                activity.zhifubaoTip.setVisibility(View.GONE);
                activity.zhifubaoInput
                        .setBackgroundDrawable(activity.getResources().getDrawable(
                                R.drawable.bg_edittext_white));
            } else {
                activity.zhifubaoTip.setVisibility(View.VISIBLE);
                activity.zhifubaoTip.setText("支付宝账号未能识别，请重新输入");
                activity.zhifubaoInput
                        .setBackgroundDrawable(activity.getResources().getDrawable(
                                R.drawable.bg_edittext_red));
            }
        } else {
            activity.zhifubaoTip.setVisibility(View.GONE);
            activity.zhifubaoInput
                    .setBackgroundDrawable(activity.getResources().getDrawable(
                            R.drawable.bg_edittext_white));
        }
    }
}
