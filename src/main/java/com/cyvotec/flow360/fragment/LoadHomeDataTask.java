/*
 * Loads ranking and marketing data and tells the handler whether the ranking area should show.
 */
package com.cyvotec.flow360.fragment;

import android.os.Message;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class LoadHomeDataTask implements Runnable {

    final MyFragmetNaviHome owner;

    LoadHomeDataTask(MyFragmetNaviHome owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        try {
            Flow360Interface.requestRanking(owner.context, owner.handler);
            // Null marketing data sends 2001, which hides the ranking area; any array sends 2000,
            // which shows it and loads its images.
            owner.marketingArray = Flow360Interface.requestMarketing(
                    owner.context, owner.handler);
            if (owner.marketingArray != null) {
                Message.obtain(owner.handler,
                        2000).sendToTarget();
            } else {
                Message.obtain(owner.handler,
                        2001).sendToTarget();
            }
        } catch (SocketTimeoutException e) {
            // On timeout no message is sent, so the ranking area keeps its current visibility.
            e.printStackTrace();
        }

    }
}
