/*
 * Reloads banners, catalog types and the per-user extras without the product lists, then asks the
 * handler to rebuild the home views with message 601. Only the banner flag gates that message.
 */
package com.cyvotec.flow360.fragment;

import android.os.Message;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.PreferenceStore;

class LoadCardsTask implements Runnable {

    final MyFragmetNaviHome owner;

    LoadCardsTask(MyFragmetNaviHome owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Stored on the fragment, so this is the value the finally block reads.
            owner.pendingMarketing = Flow360Interface.refreshBanners(owner.context,
                    owner.handler, owner.userUuid);
            String timestamp = TrafficDataDao.getLastCatalogUpdateTime(owner.context);
            if (timestamp == null) {
                timestamp = "20150101000000";
            }
            Flow360Interface.downloadProductTypes(
                    owner.context, timestamp,
                    owner.handler);
            if (owner.userUuid > 0) {
                final long lastUpdateTime = TrafficDataDao.getLastTrafficUpdateTime(owner.context, owner.userUuid);
                long updateSince = lastUpdateTime <= 0 ? 20150101000000L : lastUpdateTime;
                Flow360Interface.syncCoupons(owner.context, owner.userUuid, updateSince, owner.handler, true);

                int recoveryDays = Flow360Interface.getRecoveryRole(owner.context, owner.userUuid, owner.handler);
                PreferenceStore.putInt(owner.context, "property_name", "key_day", recoveryDays);

                Flow360Interface.fetchMagicCards(owner.context, owner.userUuid, owner.handler, true);
                Flow360Interface.fetchFenFenRedBags(owner.context, owner.userUuid, owner.handler, true);
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            // The posted runnable only queues a toast; nothing here runs the load again.
            owner.handler.post(new LoadCardsTimeoutRetry(this));
        } finally {
            // Runs after a timeout as well; if the banner call never returned, the flag keeps its
            // earlier value, and false skips the rebuild entirely.
            if (owner.pendingMarketing) {
                Message.obtain(owner.handler, 601)
                        .sendToTarget();
            }
        }
    }
}
