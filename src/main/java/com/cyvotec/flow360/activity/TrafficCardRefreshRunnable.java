/*
 * Fetches red-envelope cards for the card-kind screen on a worker thread. It sends 1041 on
 * success, or 1042 otherwise, to the activity's handler; these are the codes
 * SelectTrafficCardKindsHandler switches on.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class TrafficCardRefreshRunnable implements Runnable {

    final SelectTrafficCardKindsActivity activity;

    TrafficCardRefreshRunnable(SelectTrafficCardKindsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean result = false;
        String cardKind;
        // A redType of red_traffic requests kind kqll; every other value requests kqhf.
        if (activity.redType.equals("red_traffic")) {
            cardKind = "kqll";
        } else {
            cardKind = "kqhf";
        }
        try {
            result = Flow360Interface.initRedBagCard(activity, activity.savedUuid, cardKind, activity.handler);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        }

        if (result) {
            activity.handler.obtainMessage(Message_card_light).sendToTarget();
        } else {
            activity.handler.obtainMessage(Message_card_dark).sendToTarget();
        }
    }

    private static final int Message_card_light = 1041;
    private static final int Message_card_dark = 1042;
}
