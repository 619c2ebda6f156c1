/*
 * Background check of a third-party login that uses the stored third-party id and the profile
 * data. On resultcode 1 it stores the returned pstatu and uuid in LoginActivity's static fields,
 * saves pstatu to preferences and asks PersonalInformationActivity to refresh; other codes post
 * the authorization-failure toast. Unlike ThirdLoginTask, it sends no login messages and does not
 * write the uuid to preferences.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;
import android.util.Log;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.util.PreferenceStore;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdLoginCheckTask
  implements Runnable
{
  final LoginActivity activity;

  ThirdLoginCheckTask(LoginActivity activity, Context context, String screenName, String sex, String imageUrl, int loginType)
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
    JSONObject localJSONObject = Flow360Interface.loginWithThirdParty(this.context, LoginActivity.thirdPartyId, this.screenName, this.sex, this.imageUrl, this.loginType, this.activity.handler);
    if (localJSONObject == null)
    {
      // With no reply the task ends without sending any message or toast.
      return;
    }
    try
    {
      String str = localJSONObject.getString("resultcode");
      if (str.equals("1")) {
        // pstatu goes into lastUuidBackup and uuid into lastUuid; the resultmessage string is
        // parsed as JSON once for each field.
        LoginActivity.lastUuidBackup = new JSONObject(localJSONObject.getString("resultmessage")).getInt("pstatu");
        LoginActivity.lastUuid = new JSONObject(localJSONObject.getString("resultmessage")).getInt("uuid");
        PreferenceStore.putInt(this.context, "property_name","key_pstatu", LoginActivity.lastUuidBackup);
        Log.d("FJP","pstatu=" + LoginActivity.lastUuidBackup);
        PersonalInformationActivity.sendRefreshMessage();
      } else
        this.activity.handler.post(new AuthFailToast(this, this.context));
    }
    catch (JSONException e)
    {
      // A malformed reply is only logged.
      e.printStackTrace();
    }
  }
}
