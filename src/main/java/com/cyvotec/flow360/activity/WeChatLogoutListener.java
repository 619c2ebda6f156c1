/*
 * Callback for a WeChat logout request made through the Umeng social SDK; it only logs the
 * outcome. Status 200 counts as success and any other status as failure.
 */
package com.cyvotec.flow360.activity;

import android.util.Log;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class WeChatLogoutListener
  implements SocializeListeners.SocializeClientListener
{
  final LoginActivity activity;

  WeChatLogoutListener(LoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onStart()
  {
  }

  @Override
  public void onComplete(int paramInt, SocializeEntity paramSocializeEntity)
  {
    if (paramInt == 200)
      Log.d("FJP", "*******************微信注销成功");
    else
      Log.d("FJP", "*******************微信注销失败");
  }
}
