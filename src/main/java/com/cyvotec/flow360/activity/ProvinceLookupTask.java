/*
 * Worker-thread lookup started by PhoneNumberWatcher2 for a valid number other than the bound one:
 * it stores the operator and province text in TrafficBuy.telDisplay, sends 300, runs the page's
 * refreshTask on the UI thread, then signals whether the product's operator matches.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;
import android.util.Log;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class ProvinceLookupTask implements Runnable
{
    final PhoneNumberWatcher2 owner;

    ProvinceLookupTask(PhoneNumberWatcher2 owner)
    {
        this.owner = owner;
    }


    @Override
    public void run()
    {

        try
        {
            TrafficBuy.telDisplay = Flow360Interface.getOperatorAndProvinceName(owner.owner, owner.owner.phoneEditText.getPhoneNumber(), owner.owner.handler);
        }
        catch (SocketTimeoutException e)
        {
            // A single space after a timeout; with a non-empty product operator it cannot contain
            // that operator, so the mismatch message 200 follows.
            TrafficBuy.telDisplay = " ";
            e.printStackTrace();
        }

        Log.d("", "operator_province=" + TrafficBuy.telDisplay);
        Message.obtain(owner.owner.handler, 300).sendToTarget();
        owner.owner.runOnUiThread(owner.owner.refreshTask);

        // 200 when a non-empty product operator is missing from the text; 201 when it appears or
        // the product has no operator.
        if (!TrafficBuy.telDisplay.contains(owner.owner.product.getOperator()) && !owner.owner.product.getOperator().equals(""))
        {
            Message.obtain(owner.owner.handler, 200).sendToTarget();
        }
        else
        {
            Message.obtain(owner.owner.handler, 201).sendToTarget();
        }
    }
}
