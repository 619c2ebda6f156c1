/*
 * Handles the withdraw button. It first refreshes the input hints from the three flags. It then
 * either marks the account field when canClickNumber is false or, with all three flags set, logs
 * an analytics event, fills the confirmation view with the static withdrawMoney, account and
 * accountName, and shows it as a popup centered on the button's grandparent view.
 */
package com.cyvotec.flow360.activity;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.cyvotec.flow360.R;

import java.util.HashMap;
import java.util.Map;

/*
 * Checks the withdrawal inputs and shows the withdrawal confirmation popup.
 */
class WithdrawClickListener implements View.OnClickListener {
    final PersonalBalanceActivity activity;

    WithdrawClickListener(final PersonalBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Log.d("FJP", "***************mMoney=" + activity.inputText);

        if (!activity.inputText.equals("")) {
            activity.updateInputHints(
                    activity.canClickMoney, activity.inputText,
                    activity.canClickNumber, activity.canClickName);
        } else {
            activity.updateInputHints(
                    activity.canClickMoney, "0.0",
                    activity.canClickNumber, activity.canClickName);
        }
        // Only a failed account check gets the tip and red background here; a missing amount or
        // name gets nothing beyond the updateInputHints call above.
        if (!activity.canClickMoney || !activity.canClickNumber || !activity.canClickName) {
            if (!activity.canClickNumber) {
                activity.zhifubaoTip.setVisibility(View.VISIBLE);
                activity.zhifubaoTip.setText("支付宝账号未能识别，请重新输入");
                activity.zhifubaoInput
                        .setBackgroundDrawable(activity.getResources().getDrawable(
                                R.drawable.bg_edittext_red));
            }
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("PersonalBalanceActivity_tixian",
                    "提现页面：点击提现按钮");
            com.umeng.analytics.MobclickAgent.onEvent(activity,
                    "PersonalBalanceActivity_tixian", map);
            // The static fields hold the last values the watchers accepted, set together with the
            // flags checked above.
            activity.showWithdrawConfirm(PersonalBalanceActivity.withdrawMoney,
                    PersonalBalanceActivity.account, PersonalBalanceActivity.accountName);
            activity.showPopup(activity.dialogView);
            activity.popupWindow.showAtLocation((View) (view.getParent()
                    .getParent()), Gravity.CENTER, 0, 0);
        }
    }
}
