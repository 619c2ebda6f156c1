/*
 * Applies results from the balance screen's worker threads and text watchers on the thread that
 * owns the handler. Codes 100, 101 and 102 dismiss the helper, and 100 also finishes the activity.
 * Codes 200, 250 and 300 set canClickMoney, and 202 and 302 set canClickNumber; each of these
 * refreshes the button background. Codes 303 and 304 set canClickName, and 305 and 306 show or
 * hide tipText.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BalanceHandler extends Handler {
    final PersonalBalanceActivity activity;

    BalanceHandler(PersonalBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 101:
                activity.helper.dismiss();
                break;
            case 100:
                activity.helper.dismiss();
                activity.finish();
                break;
            case 102:
                activity.helper.dismiss();
                break;
            case 200:
                activity.canClickMoney = true;
                activity.updateButtonBackground();
                break;
            case 250:
                activity.canClickMoney = false;
                activity.updateButtonBackground();
                break;
            case 300:
                activity.canClickMoney = false;
                activity.updateButtonBackground();
                break;
            case 202:
                activity.canClickNumber = false;
                activity.updateButtonBackground();
                break;
            case 302:
                activity.canClickNumber = true;
                activity.updateButtonBackground();
                break;
            // The name flag changes without a button refresh, so it only takes effect at the next
            // read of canClickName, such as a focus change or a withdraw click.
            case 303:
                activity.canClickName = true;
                break;
            case 304:
                activity.canClickName = false;
                break;
            case 305:
                activity.tipText.setVisibility(View.VISIBLE);
                break;
            case 306:
                activity.tipText.setVisibility(View.GONE);
                break;
        }
    }
}
