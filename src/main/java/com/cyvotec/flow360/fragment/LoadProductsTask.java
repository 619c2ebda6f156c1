/*
 * Reloads the two product lists with the given refresh flag and then, in every case including a
 * timeout, sends 1003 so the handler rebuilds the grid.
 */
package com.cyvotec.flow360.fragment;

import android.os.Message;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class LoadProductsTask implements Runnable {
    final MyFragmetNaviHome owner;
    /**
     * Passed to both product calls as their second argument.
     */
    private final boolean refresh;

    LoadProductsTask(MyFragmetNaviHome owner, boolean refresh) {
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        try {
            Flow360Interface.refreshProductsNew(owner.context,
                    refresh, owner.selectedProvinceId, "kqll",
                    owner.selectedOperator, owner.selectedPriceRange, 0,
                    8, owner.categoryIds, owner.cardTypeFilter,
                    "根据价格", owner.handler);
            Flow360Interface.refreshProducts(owner.context,
                    refresh, owner.selectedProvinceId, "kqhf",
                    owner.selectedOperator, owner.selectedPriceRange, 0,
                    4, owner.categoryIds, owner.cardTypeFilter, "",
                    owner.handler);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            // Queues the timeout toast; the 1003 message below still follows.
            owner.handler.post(new LoadProductsTimeoutRetry(this));
        } finally {
            Message.obtain(owner.handler, 1003)
                    .sendToTarget();
        }
    }
}
