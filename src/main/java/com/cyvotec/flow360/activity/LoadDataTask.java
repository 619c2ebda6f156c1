/*
 * Runs the main screen's startup sync on a worker thread: invite code, user info, balance,
 * messages and banners, then coupons since the last stored update. A timeout in any call skips the
 * rest and queues the timeout toast chain, and message 901 is sent to the handler in every case.
 */
package com.cyvotec.flow360.activity;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.CommonUtils;

class LoadDataTask implements Runnable
{
    final MainActivity activity;

    LoadDataTask(MainActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        System.out.println("uuid:~~~~~~~" + activity.userId);
        System.out.println("currentTime0---:" + CommonUtils.getCurrentCompactDateTime());
        try
        {
            this.activity.lastContent = Flow360Interface.getInviteCode(this.activity, this.activity.userId, this.activity.handler);
            Flow360Interface.syncUserInfo(this.activity, this.activity.userId, this.activity.handler);
            Flow360Interface.refreshBalance(this.activity, this.activity.userId, this.activity.handler);
            Flow360Interface.syncUserMessages(this.activity, this.activity.userId, this.activity.handler);
            Flow360Interface.refreshBanners(this.activity, this.activity.handler, this.activity.userId);
            long l = TrafficDataDao.getLastTrafficUpdateTime(this.activity, this.activity.userId);
            // When no update time is stored (zero or negative), a fixed starting value is used
            // instead, so the coupon sync still gets a positive since-time.
            if (l <= 0L) {
                l = 20150101000000L;
            }
            Flow360Interface.syncCoupons(this.activity, this.activity.userId, l, this.activity.handler, false);
        }catch(SocketTimeoutException e) {

            System.out.println("超时2------------:" + e.toString());
            System.out.println("currentTime1---:" + CommonUtils.getCurrentCompactDateTime());
            e.printStackTrace();
            activity.handler.post(new TimeoutRetryTask(this));
        }
        finally {
            // This is in finally, so 901 follows success, timeout or any other exception; after a
            // timeout it is queued after TimeoutRetryTask.
            this.activity.handler.obtainMessage(901).sendToTarget();
        }
    }
}
