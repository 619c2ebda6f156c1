/*
 * Fetches banners on a worker thread, then always reloads them from local storage and posts the UI
 * update, so the list is shown even when the request times out.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;

class BannerLoadTask implements Runnable
{
    final MainActivity activity;

    BannerLoadTask(MainActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try
        {
            Flow360Interface.refreshBanners(this.activity, this.activity.handler, this.activity.userId);
        }catch(SocketTimeoutException ex) {
            System.out.println("超时banner------------:" + ex.toString());
            ex.printStackTrace();
            activity.handler.post(new BannerTimeoutToastTask(this));
        }finally {
            // This is read before BannerDoneTask is posted, so showBannerList sees it; after a
            // timeout it holds whatever local storage already had.
            this.activity.banners = TrafficDataDao.getBanners(this.activity);
            this.activity.handler.post(new BannerDoneTask(this));
        }
    }
}
