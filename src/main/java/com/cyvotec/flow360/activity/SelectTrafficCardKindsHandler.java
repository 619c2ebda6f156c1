/*
 * Receives the result of TrafficCardRefreshRunnable on the card-kind screen. Code 1041 re-filters
 * the cards and refreshes the fragment of the selected tab. Code 1042 only closes the cardStore
 * dialog.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;

class SelectTrafficCardKindsHandler extends Handler {

    final SelectTrafficCardKindsActivity activity;

    SelectTrafficCardKindsHandler(SelectTrafficCardKindsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case Message_card_light:
                // This is called before the refresh below, so whatever it changes in the
                // per-operator lists is what the fragment receives.
                activity.filterCardsByType();
                activity.cardStore.dismiss();
                System.out.println("currIndexForRefresh:" + activity.selectedTab);

                // Tabs 0 to 3 map to the mobile, unicom, telecom and common fragments; any other
                // selectedTab value refreshes nothing.
                if (activity.selectedTab == 0) {
                    activity.mobileFragment.refreshData(activity.mobileCards);
                } else if (activity.selectedTab == 1) {
                    activity.unicomFragment.refreshData(activity.unicomCards);
                } else if (activity.selectedTab == 2) {
                    activity.telecomFragment.refreshData(activity.telecomCards);
                } else if (activity.selectedTab == 3) {
                    activity.commonFragment.refreshData(activity.commonCards);
                }
                break;
            case Message_card_dark:
                activity.cardStore.dismiss();
                break;
        }

    }

    private static final int Message_card_light = 1041;
    private static final int Message_card_dark = 1042;
}
