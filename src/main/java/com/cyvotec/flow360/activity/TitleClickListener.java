/*
 * Responds to a click on the payment success screen's title area by showing a fixed toast, with no
 * other effect.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final PayMoneySuccessActivity activity;

    TitleClickListener(PayMoneySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View localView) {
        com.cyvotec.flow360.util.ToastUtil.show(activity, "点击了标题右边");
    }
}
