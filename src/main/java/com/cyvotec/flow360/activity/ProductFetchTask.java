/*
 * Worker-thread task that fetches the description of the current product's type for TrafficBuy and
 * reports it as message 1002 with the text, or 1001 when nothing came back.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class ProductFetchTask implements Runnable
{
    final TrafficBuy owner;


    ProductFetchTask(TrafficBuy owner)
    {
        this.owner = owner;
    }


    @Override
    public void run()
    {
        // Left empty on a timeout, so a timeout and an empty reply both end in 1001.
        String resultProductTypeDesc = "";

        try
        {
            resultProductTypeDesc = Flow360Interface.getProductTypeDesc(owner, owner.product.getProductType(), owner.handler);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
        }

        if(!resultProductTypeDesc.equals(""))
        {
            Message.obtain(owner.handler, 1002, resultProductTypeDesc).sendToTarget();
        }
        else
        {
            Message.obtain(owner.handler, 1001).sendToTarget();
        }
    }
}
