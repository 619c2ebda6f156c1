/*
 * Background third-party login that turns the server reply into handler messages for
 * LoginActivity. A null reply sends 104 with a network-error text. Resultcode 1 stores pstatu and
 * uuid in LoginActivity's static fields and in preferences, then sends 103 when pstatu is 1, after
 * registerDevice, or -1 otherwise. Any other code sends 104 with the server's message and also
 * posts the authorization-failure toast. A malformed reply dismisses the progress dialog and sends
 * no message.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;
import android.util.Log;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.util.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdLoginTask
  implements Runnable
{
  final LoginActivity activity;

  ThirdLoginTask(LoginActivity activity, Context context, String screenName, String sex, String imageUrl, int loginType)
  {
    this.activity = activity;
    this.context = context;
    this.screenName = screenName;
    this.sex = sex;
    this.imageUrl = imageUrl;
    this.loginType = loginType;
  }

  private final String screenName;

  private final String sex;

  private final String imageUrl;

  private final int loginType;

  private final Context context;

  @Override
  public void run()
  {
    Log.d("FJP", "third=55555555");
    JSONObject localJSONObject = Flow360Interface.loginWithThirdParty(this.context, LoginActivity.thirdPartyId, this.screenName, this.sex, this.imageUrl, this.loginType, this.activity.handler);
    if (localJSONObject == null)
    {
      this.activity.handler.obtainMessage(104, "网络异常").sendToTarget();
    }
    else
    {
      try
      {
        String str = localJSONObject.getString("resultcode");
        Log.d("FJP","screen_name=" + this.screenName);
        Log.d("FJP","sex=" + this.sex);
        Log.d("FJP","image_url=" + this.imageUrl);
        if (str.equals("1"))
        {
          LoginActivity.lastUuidBackup = new JSONObject(localJSONObject.getString("resultmessage")).getInt("pstatu");
          LoginActivity.lastUuid = new JSONObject(localJSONObject.getString("resultmessage")).getInt("uuid");
          PreferenceStore.putInt(this.context, "property_name","key_pstatu", LoginActivity.lastUuidBackup);
          // LoginHandler reads key_uuid to set the push alias in case 103, so it is written before
          // that message is sent.
          PreferenceStore.putInt(this.context, "property_name","key_uuid", LoginActivity.lastUuid);
          Log.d("FJP","uuid=" + LoginActivity.lastUuid);
          Log.d("FJP","pstatu=" + LoginActivity.lastUuidBackup);
          // pstatu 1 takes the normal success path through 103; any other value goes to -1, which
          // opens the password screen with lastUuid.
          if (LoginActivity.lastUuidBackup == 1)
          {
            // registerDevice runs on this background thread before 103 is queued.
            this.activity.registerDevice();
            this.activity.handler.obtainMessage(103).sendToTarget();
          }
          else
          {
            this.activity.handler.obtainMessage(-1).sendToTarget();
          }
        }
        else
        {
          String str1 = localJSONObject.getString("resultmessage");
          this.activity.handler.obtainMessage(104, new JSONObject(str1).getString("message")).sendToTarget();
          // The user sees two toasts: first the 104 toast with the server text, then the generic
          // authorization-failure toast.
          this.activity.handler.post(new AuthFailToast(this, this.context));
        }
      }
      catch (JSONException e)
      {
        this.activity.progressHelper.dismiss();
        e.printStackTrace();
      }
    }
  }
}
