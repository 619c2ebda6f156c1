/*
 * Confirm-button handler for the SuessOK screen: it either returns to TrafficBuyList or simply
 * finishes the activity.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;

import com.cyvotec.flow360.model.Constants;

class SuccessConfirmListener implements View.OnClickListener {

    final SuessOK activity;

    SuccessConfirmListener(SuessOK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When Constants.EMPTY equals TrafficBuyList, TrafficBuyList is started with CLEAR_TOP,
        // which closes any activities above an existing instance. Otherwise the screen just
        // finishes.
        if (Constants.EMPTY.equals("TrafficBuyList")) {
            Intent intent = new Intent(activity, TrafficBuyList.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } else {
            activity.finish();
        }
    }
}
