package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;

/*
 * Handle click event for the button starting {@link TrafficBuyList} activity
 */
class OpenTrafficListListener implements View.OnClickListener {
    /**
     * Opens the traffic purchase list and clears any activities above it.
     */
    final PayMoneySuccessForTelActivity activity;

    OpenTrafficListListener(PayMoneySuccessForTelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View localView) {
        Intent intent = new Intent(activity, TrafficBuyList.class);
        // An existing list activity is brought
        // back instead of stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
