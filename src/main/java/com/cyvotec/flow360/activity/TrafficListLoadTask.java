/*
 * Worker-thread request for TrafficBuyList products using the static filters: mode 1 fetches one
 * 10-row page after what is shown, and any other mode fetches the first 20 rows. The boolean from
 * getTrafficList is stored in isLoading, and the handler learns the outcome through the message
 * what.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class TrafficListLoadTask implements Runnable
{
    final TrafficBuyList owner;
    private final int mode;

    TrafficListLoadTask(TrafficBuyList owner, final int mode)
    {
        this.owner = owner;
        this.mode = mode;
    }


    @Override
    public void run()
    {
        // 1 表示加载下一页
        if (mode == 1)
        {
            // pageFlag 0 requests from the start; otherwise the offset skips the first 20 rows
            // plus 10 per page loaded after them, e.g. pageFlag 1 gives 20 and pageFlag 3 gives
            // 40.
            int offset = 0;
            if (owner.pageFlag != 0)
            {
                offset = 10 * (owner.pageFlag - 1) + 20;
            }

            try
            {
                // On a timeout the assignment never happens, so isLoading keeps its previous
                // value.
                owner.isLoading = Flow360Interface.getTrafficList(owner, false, owner.selectedProductId,
                        TrafficBuyList.buyCardType, TrafficBuyList.selectedOperators, TrafficBuyList.selectedSize,
                        offset, 10, TrafficBuyList.selectedUse, TrafficBuyList.selectedSeller, TrafficBuyList.unusedSelection, owner.handler);
            }
            catch (SocketTimeoutException e)
            {
                e.printStackTrace();
            }
            // What 1 is sent whatever the result, even after a timeout, and the handler's case 1
            // appends the page.
            Message msg = owner.handler.obtainMessage();
            msg.what = mode;
            owner.handler.sendMessage(msg);
        }
        else
        {
            try
            {
                owner.isLoading = Flow360Interface.getTrafficList(owner, false, owner.selectedProductId,
                        TrafficBuyList.buyCardType, TrafficBuyList.selectedOperators, TrafficBuyList.selectedSize,
                        0, 20, TrafficBuyList.selectedUse, TrafficBuyList.selectedSeller, TrafficBuyList.unusedSelection, owner.handler);
            }
            catch (SocketTimeoutException e)
            {
                e.printStackTrace();
            }
            // A false result sends 5; a true one sends the mode itself, which for mode 0 reaches
            // the handler's first-page case.
            if (!owner.isLoading)
            {
                Message msg = owner.handler.obtainMessage();
                msg.what = 5;
                owner.handler.sendMessage(msg);
            }
            else
            {
                Message msg = owner.handler.obtainMessage();
                msg.what = mode;
                owner.handler.sendMessage(msg);
            }
        }
    }
}
