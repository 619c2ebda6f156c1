/*
 * Close-button handler on the SuessOK screen: it hides its dialogHelper by calling setVisible with
 * false.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class SuccessDismissListener implements View.OnClickListener {

    final SuessOK activity;

    SuccessDismissListener(SuessOK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {// 关闭点击事件
        activity.dialogHelper.setVisible(activity, false);
    }
}
