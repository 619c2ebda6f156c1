/*
 * Queries one page of bills for a tab on a worker thread, then always posts 603 with the tab index
 * so DealListHandler displays whatever is stored.
 */
package com.cyvotec.flow360.activity;

import android.util.Log;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;

class DealPageLoadTask implements Runnable {
    DealPageLoadTask(MyDealActivity paramMyDealActivity, int paramInt1, int paramInt2) {
        activity = paramMyDealActivity;
        dealMode = paramInt1;
        pageNum = paramInt2;
    }

    private final int dealMode;
    private final int pageNum;
    final MyDealActivity activity;

    public void run() {
        try {
            int mold = 0;
            Log.d("FJP", "*************************dealmoldnum=" + dealMode);
            Log.d("FJP", "*************************pagenum=" + pageNum);

            // Maps the tab index to the server type: 0 becomes 1, 1 becomes 2, 2 becomes 3, and
            // anything else becomes 0.
            if (dealMode == 0)
                mold = 1;
            else if (dealMode == 1)
                mold = 2;
            else if (dealMode == 2)
                mold = 3;
            else
                mold = 0;

            Flow360Interface.queryUserBills(activity, activity.uuid, mold, pageNum, activity.handler);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        }
        // This sits outside the try, so a timeout is also followed by 603, not 604.
        activity.handler.obtainMessage(603, dealMode, 0).sendToTarget();
    }
}
