/*
 * Starts RechargeActivity from the personal center with a plain intent that carries no extras or
 * flags.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;

/*
 * Handle the click event for the 充值 item.
 */
class RechargeClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    RechargeClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }
}
