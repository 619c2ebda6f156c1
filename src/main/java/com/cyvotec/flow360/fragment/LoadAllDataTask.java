/*
 * Runs the home screen's full load: two product lists, banners, catalog types and, for a user with
 * a positive uuid, coupons, recovery days, magic cards and red bags, each call reporting to the
 * fragment's handler. The three returned flags are stored on the fragment, and together they pick
 * whether message 100 or 101 ends the refresh. A socket timeout anywhere stops the remaining calls
 * and queues a timeout toast.
 */
package com.cyvotec.flow360.fragment;

import android.util.Log;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.PreferenceStore;

class LoadAllDataTask implements Runnable {

    final MyFragmetNaviHome owner;

    LoadAllDataTask(MyFragmetNaviHome owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The two product loads differ in type code, page size (8 versus 4) and sort string;
            // their results, with the banner result, fill the flags that decide the final message.
            owner.pendingRefresh = Flow360Interface.refreshProductsNew(owner.context,
                    false, owner.selectedProvinceId, "kqll",
                    owner.selectedOperator, owner.selectedPriceRange, 0,
                    8, owner.categoryIds, owner.cardTypeFilter,
                    "根据价格", owner.handler);
            owner.pendingBanner = Flow360Interface.refreshProducts(owner.context,
                    false, owner.selectedProvinceId, "kqhf",
                    owner.selectedOperator, owner.selectedPriceRange, 0,
                    4, owner.categoryIds, owner.cardTypeFilter, "",
                    owner.handler);
            owner.pendingMarketing = Flow360Interface.refreshBanners(owner.context,
                    owner.handler, owner.userUuid);
            // A missing catalog time falls back to a fixed default so the type download still has
            // a start point.
            String timestamp = TrafficDataDao.getLastCatalogUpdateTime(owner.context);
            if (timestamp == null) {
                timestamp = "20150101000000";
            }
            Flow360Interface.downloadProductTypes(
                    owner.context, timestamp,
                    owner.handler);
            if (owner.userUuid > 0) {
                final long lastUpdateTime = TrafficDataDao.getLastTrafficUpdateTime(owner.context, owner.userUuid);
                // A stored time of 0 or below also falls back to a fixed default; any positive
                // value is passed on unchanged.
                long updateSince = lastUpdateTime <= 0 ? 20150101000000L : lastUpdateTime;
                Flow360Interface.syncCoupons(owner.context, owner.userUuid, updateSince, owner.handler, true);

                int recoveryDays = Flow360Interface.getRecoveryRole(owner.context, owner.userUuid, owner.handler);
                // The recovery day count is saved to preferences so it outlives this run.
                PreferenceStore.putInt(owner.context, "property_name", "key_day", recoveryDays);

                Flow360Interface.fetchMagicCards(owner.context, owner.userUuid, owner.handler, true);
                Flow360Interface.fetchFenFenRedBags(owner.context, owner.userUuid, owner.handler, true);
            }
            Log.d("FJP", "a=" + owner.pendingRefresh);
            Log.d("FJP", "b=" + owner.pendingBanner);
            Log.d("FJP", "c=" + owner.pendingMarketing);
            Log.d("FJP", "d=" + owner.pendingGrid);

        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            owner.handler.post(new AllDataTimeoutRetry(this));
        }
        // Reached after a timeout too; a flag whose call did not finish keeps its previous value.
        // Example: all three true sends 100 (refresh success plus rebuild), while any false sends
        // 101.
        if (owner.pendingRefresh && owner.pendingBanner
                && owner.pendingMarketing) {
            owner.handler.obtainMessage(100).sendToTarget();
        } else {
            owner.handler.obtainMessage(101).sendToTarget();
        }
    }
}
