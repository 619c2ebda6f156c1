/*
 * Runs on a worker thread started by CardDescClickListener, asks the server for the description of
 * the current product's type and reports the outcome to the TrafficBuy handler as message 1701 or
 * 1702.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class CardDescFetchTask implements Runnable
{
    final CardDescClickListener owner;

    CardDescFetchTask(CardDescClickListener owner)
    {
        this.owner = owner;
    }


    @Override
    public void run()
    {
        // Starts empty so that a timeout, which leaves it unchanged, takes the same path as an
        // empty reply.
        String resultProductTypeDesc = "";

        try
        {
            resultProductTypeDesc = Flow360Interface.getProductTypeDesc(owner.owner, owner.owner.product.getProductType(), owner.owner.handler);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
        }
        System.out.println("@@@@@@123"+owner.owner.product.getProductType());
        System.out.println("resultProductTypeDesc:"+resultProductTypeDesc);
        // Non-empty text travels as the message obj with what 1701; an empty result, whether from
        // a timeout or the server, sends 1702 with no payload.
        if(!resultProductTypeDesc.equals(""))
        {
            Message.obtain(owner.owner.handler, 1701, resultProductTypeDesc).sendToTarget();
        }
        else
        {
            Message.obtain(owner.owner.handler, 1702).sendToTarget();
        }
    }
}
