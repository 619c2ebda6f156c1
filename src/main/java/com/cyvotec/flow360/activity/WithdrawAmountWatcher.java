/*
 * Checks the withdrawal amount after each edit and reports through the activity's handler. An
 * amount of at least 10 and within balance is stored in the static withdrawMoney and reported as
 * 200. An amount above balance is reported as 250. An amount below 10, empty text or text that is
 * not a number is reported as 300. For a balance of 150, "120" sends 200, "500" sends 250 and "5"
 * sends 300.
 */
package com.cyvotec.flow360.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.cyvotec.flow360.util.ToastUtil;

class WithdrawAmountWatcher implements TextWatcher {
    final PersonalBalanceActivity activity;

    private CharSequence text;
    WithdrawAmountWatcher(PersonalBalanceActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.text = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A leading minus only warns and resets the hint; the text is still checked below, where
        // "-20" parses to -20 and falls under 10.
        if (s.toString().startsWith("-")) {
            Toast.makeText(activity, "不能以-开头", Toast.LENGTH_SHORT).show();

            activity.moneyInput.setHint("单次提现最多200元");
        }
        if (!TextUtils.isEmpty(activity.moneyInput.getText().toString())) {
            // Double.valueOf throws on text that is not a number, such as a single "." or "-";
            // such text is treated like an amount below 10.
            double money;
            try {
                money = Double.valueOf(activity.moneyInput.getText().toString());
            } catch (NumberFormatException e) {
                activity.handler.obtainMessage(300).sendToTarget();
                return;
            }
            // inputText is updated only for text that parses; WithdrawClickListener reads it.
            activity.inputText = activity.moneyInput.getText().toString();
            if (money >= 10) {
                if (money <= activity.balance) {
                    PersonalBalanceActivity.withdrawMoney = Double.valueOf(activity.moneyInput.getText().toString());
                    activity.handler.obtainMessage(200).sendToTarget();
                } else {
                    activity.handler.obtainMessage(250).sendToTarget();
                }
            } else {
                activity.handler.obtainMessage(300).sendToTarget();
            }
        } else {
            ToastUtil.show(activity, "未输入提现金额");
            activity.handler.obtainMessage(300).sendToTarget();
        }
    }
}
