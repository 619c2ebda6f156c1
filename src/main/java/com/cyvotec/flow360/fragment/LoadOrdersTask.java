/*
 * Runs the same chain of loads as the full home load, but passes its refresh flag to the product
 * calls and ignores every return value. Whatever happens, the outer finally sends message 601 so
 * the handler rebuilds badges, grid and banners from the data already stored. A socket timeout
 * skips the remaining calls and queues a timeout toast.
 */
package com.cyvotec.flow360.fragment;

import android.os.Message;
import android.util.Log;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.PreferenceStore;

class LoadOrdersTask implements Runnable {

    final MyFragmetNaviHome owner;
    /**
     * Forwarded as the second argument of both product list calls.
     */
    private final boolean refresh;

    LoadOrdersTask(MyFragmetNaviHome owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        // The outer try exists only for its finally, which also runs when an unchecked exception
        // escapes the inner block.
        try {
            try {
                Log.d("FJP", "is_user_tel_come:" + owner.lastProvince + "   user_tel_come:" + MyFragmetNaviHome.currentProvince);
                Log.d("FJP", "is_user_operators:" + owner.lastOperator + "   user_operators:" + owner.selectedOperator);

                Flow360Interface.refreshProductsNew(owner.context,
                        refresh, owner.selectedProvinceId, "kqll",
                        owner.selectedOperator, owner.selectedPriceRange, 0,
                        8, owner.categoryIds, owner.cardTypeFilter,
                        "根据价格", owner.handler);
                Flow360Interface.refreshProducts(owner.context,
                        refresh, owner.selectedProvinceId, "kqhf",
                        owner.selectedOperator, owner.selectedPriceRange, 0,
                        4, owner.categoryIds, owner.cardTypeFilter,
                        "", owner.handler);
                Flow360Interface.refreshBanners(owner.context,
                        owner.handler, owner.userUuid);
                String timestamp = TrafficDataDao.getLastCatalogUpdateTime(owner.context);
                // No stored catalog time means a fixed default start point for the type download.
                if (timestamp == null) {
                    timestamp = "20150101000000";
                }
                Flow360Interface.downloadProductTypes(
                        owner.context, timestamp,
                        owner.handler);
                // User-specific calls run only when uuid is positive; otherwise only the shared
                // data is loaded.
                if (owner.userUuid > 0) {
                    final long lastUpdateTime = TrafficDataDao.getLastTrafficUpdateTime(owner.context, owner.userUuid);
                    // A stored time of 0 or below is replaced by a fixed default; positive values
                    // pass through unchanged.
                    long updateSince = lastUpdateTime <= 0 ? 20150101000000L : lastUpdateTime;
                    Flow360Interface.syncCoupons(owner.context, owner.userUuid, updateSince, owner.handler, true);

                    int recoveryDays = Flow360Interface.getRecoveryRole(owner.context, owner.userUuid, owner.handler);
                    PreferenceStore.putInt(owner.context, "property_name", "key_day", recoveryDays);

                    Flow360Interface.fetchMagicCards(owner.context, owner.userUuid, owner.handler, true);
                    Flow360Interface.fetchFenFenRedBags(owner.context, owner.userUuid, owner.handler, true);
                }
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
                owner.handler.post(new LoadOrdersTimeoutRetry(this));
            }
        } finally {
            // Unlike the cards task, 601 is sent even when the banner call failed or timed out.
            Message.obtain(owner.handler, 601)
                    .sendToTarget();
        }

    }
}
