/*
 * Runs on a worker thread, sends the new number to the binding-phone API and turns the reply into
 * messages on the BindingPhone handler: 300 on success, 301 with a message text otherwise.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

// 提交绑定号码，并把结果发给页面的 handler
class PhoneBindTask implements Runnable
{
    final BindingPhone owner;
    private final String phoneNumber;

    PhoneBindTask(BindingPhone owner, final String phoneNumber)
    {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }


    @Override
    public void run()
    {
    	// Stays null on a timeout, which sends the finally block down the 301 path with empty
    	// text.
    	JSONObject jsonObj = null;
        try
        {
            jsonObj = Flow360Interface.modifyBindingPhone(owner, phoneNumber, owner.handler);
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
            // After this post the finally block still sends 301 with empty text, so a timeout
            // yields both the network-error runnable and a failure message.
            owner.handler.post(new NetworkErrorRunnable2(this));
        }
        finally
        {
            if (jsonObj == null)
            {
                owner.handler.obtainMessage(301, "").sendToTarget();
            }
            else
            {
                try
                {
                    // Only a resultcode of exactly "1" counts as success.
                    if (jsonObj.getString("resultcode").equals("1"))
                    {
                        owner.handler.obtainMessage(300).sendToTarget();
                    }
                    else
                    {
                        String resultMessageString = jsonObj.getString("resultmessage");
                        // On failure the resultmessage field holds a JSON string of its own, and
                        // its message field is the text passed on with 301.
                        JSONObject errorJsonObj = new JSONObject(resultMessageString);
                        String displayErrorMessage = errorJsonObj.getString("message");
                        owner.handler.obtainMessage(301, displayErrorMessage).sendToTarget();
                    }
                }
                catch (JSONException e1)
                {
                    // A missing field or malformed nested JSON is only logged, and no message
                    // reaches the handler.
                    e1.printStackTrace();
                }
            }
        }
    }
}
