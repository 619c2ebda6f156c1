/*
 * Background job that downloads the product types changed since the last stored catalog update
 * time, passing the activity's handler to the request. A socket timeout posts a network-error
 * toast instead.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;

import java.net.SocketTimeoutException;

class SyncTimeTask
  implements Runnable
{
  final LoginActivity activity;

  SyncTimeTask(LoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    try
    {
      String lastCatalogUpdateTime = TrafficDataDao.getLastCatalogUpdateTime(activity);
      if (lastCatalogUpdateTime == null) {
        // With no stored time, a fixed default timestamp string is sent instead, so the request
        // never receives null.
        lastCatalogUpdateTime= "20150101000000";
      }
      Flow360Interface.downloadProductTypes(this.activity, lastCatalogUpdateTime, this.activity.handler);
    }
    catch (SocketTimeoutException e)
    {
      e.printStackTrace();
      this.activity.handler.post(new NetErrorToast(this));
    }
  }
}
