/*
 * Worker-thread task that reads the locally stored product update time and passes it to
 * updateProductReportView for TrafficBuyList; a null time is sent as empty text, and a timeout is
 * only logged with no message sent.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.data.Flow360Dao;
import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class ReportTask implements Runnable
{
    final TrafficBuyList owner;

    ReportTask(TrafficBuyList owner)
    {
        this.owner = owner;
    }


    @Override
    public void run()
    {
        try
        {
            String productUpdateTime = Flow360Dao.getProductUpdateTime(owner);
            if(null==productUpdateTime)
            {
            	productUpdateTime = "";
            }
            Flow360Interface.updateProductReportView(owner, productUpdateTime, owner.handler);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
        }
    }
}
