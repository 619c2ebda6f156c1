/*
 * Background request for a voice verification code for the given account. The outcome goes to the
 * login handler: 302 on success, or 301 with an error text otherwise.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeTask
  implements Runnable
{
  final LoginActivity activity;

  SendCodeTask(LoginActivity activity, String account)
  {
    this.activity = activity;
    this.account = account;
  }

  private final String account;

  @Override
  public void run()
  {
    JSONObject localJSONObject = null;
    try
    {
      // A socket timeout leaves the result null, which is then reported the same way as no reply.
      localJSONObject = Flow360Interface.getVoiceRandomCode(this.activity, this.account, this.activity.handler);
    }
    catch (SocketTimeoutException e)
    {
      e.printStackTrace();
    }
    if (localJSONObject == null)
    {
      this.activity.handler.obtainMessage(301, "网络异常").sendToTarget();
    }
    else
    {
      try
      {
        String str = localJSONObject.getString("resultcode");
        // Only resultcode "1" counts as success. Any other code reads the error text from the
        // message field of the JSON string held in resultmessage.
        if (str.equals("1"))
        {
          this.activity.handler.obtainMessage(302).sendToTarget();
        }
        else
        {
          String str1 = localJSONObject.getString("resultmessage");
          this.activity.handler.obtainMessage(301, new JSONObject(str1).getString("message")).sendToTarget();
        }
      }
      catch (JSONException e)
      {
        // A malformed reply is reported to the handler as a network error.
        e.printStackTrace();
        this.activity.handler.obtainMessage(301, "网络异常").sendToTarget();
      }
      
    }
  }
}
