/*
 * Click handler that closes the TrafficBuy popup by calling the activity's dismissPopupWindow.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

class TrafficBuyClickListener implements View.OnClickListener {

    final TrafficBuy activity;

    TrafficBuyClickListener(TrafficBuy activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopupWindow();
    }
}
