/*
 * Worker-thread task that reloads the first 20 TrafficBuyList products from the server, first
 * resetting the operator and size filters and setting the seller to "2" when refresh is true. It
 * stores the call's boolean in isLoading and always ends with message 601, on which the handler
 * dismisses the loader and rereads the list.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;
import android.util.Log;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class TrafficListRefreshTask implements Runnable
{
    final TrafficBuyList owner;
    private final boolean refresh;

    TrafficListRefreshTask(TrafficBuyList owner, final boolean refresh)
    {
        this.owner = owner;
        this.refresh = refresh;
    }


    @Override
    public void run()
    {
        // 刷新时重置运营商、流量大小和卖家筛选条件
        if (refresh)
        {
            TrafficBuyList.selectedOperators = "";
            TrafficBuyList.selectedSize = "";
            TrafficBuyList.selectedSeller = "2";
        }
        Log.d("", "isSuccessLoadTrafficList**********:" + owner.isLoading);
        try
        {
            // refresh is also passed to getTrafficList; a timeout skips this assignment and leaves
            // isLoading at its earlier value.
            owner.isLoading = Flow360Interface.getTrafficList(owner, refresh, owner.selectedProductId, TrafficBuyList.buyCardType,
                    TrafficBuyList.selectedOperators, TrafficBuyList.selectedSize, 0, 20,
                    TrafficBuyList.selectedUse, TrafficBuyList.selectedSeller, TrafficBuyList.unusedSelection, owner.handler);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
        }
        Log.d("flow360", "isSuccessLoadTrafficList:" + owner.isLoading);
        Log.d("", "isSuccessLoadTrafficList:" + owner.isLoading);
        // Sent even after a timeout, so the handler's loader.dismiss() still runs.
        Message.obtain(owner.handler, 601).sendToTarget();
    }

}
