package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyvotec.flow360.api.TrafficDataDao;

/**
 * Routes list events by tab. arg1 is the tab index (0, 1, 2); other values are ignored.
 */
class DealListHandler extends Handler {

    final MyDealActivity activity;

    DealListHandler(MyDealActivity paramMyDealActivity) {
        activity = paramMyDealActivity;
    }


    public void handleMessage(Message msg) {
        int itemsLength;
        switch (msg.what) {
            // Code 0 means no new data: loading stops and the list reports 0 added items.
            case 0: {
                if (msg.arg1 == 0) {
                    activity.firstFragment.listView.stopLoading();
                    activity.firstFragment.listView.onLoadComplete(0, true);
                } else if (msg.arg1 == 1) {
                    activity.secondFragment.listView.stopLoading();
                    activity.secondFragment.listView.onLoadComplete(0, true);
                } else if (msg.arg1 == 2) {
                    activity.thirdFragment.listView.stopLoading();
                    activity.thirdFragment.listView.onLoadComplete(0, true);
                }
            }
            break;
            // Code 1 is a loaded page. The list is reloaded from local storage, and only the
            // growth is reported; for example, 20 rows becoming 30 reports 10.
            case 1: {
                if (msg.arg1 == 0) {
                    activity.firstFragment.listView.stopLoading();
                    // The old size must be read before the list is replaced, or the difference
                    // would be 0.
                    int temp_items1Length = activity.firstBills.size();
                    activity.firstBills = TrafficDataDao.getTrafficDealRecords(activity, activity.uuid, msg.arg1);
                    itemsLength = activity.firstBills.size();
                    // The adapter gets the new list instance, because the old one is no longer the
                    // one the activity holds.
                    activity.firstFragment.adapter.items = activity.firstBills;
                    activity.firstFragment.adapter.notifyDataSetChanged();
                    activity.firstFragment.listView.onLoadComplete(itemsLength - temp_items1Length, true);
                } else if (msg.arg1 == 1) {
                    activity.secondFragment.listView.stopLoading();
                    int temp_items2Length = activity.secondBills.size();
                    activity.secondBills = TrafficDataDao.getTrafficDealRecords(activity, activity.uuid, msg.arg1);
                    itemsLength = activity.secondBills.size();
                    activity.secondFragment.adapter.items = activity.secondBills;
                    activity.secondFragment.adapter.notifyDataSetChanged();
                    activity.secondFragment.listView.onLoadComplete(itemsLength - temp_items2Length, true);
                } else if (msg.arg1 == 2) {
                    activity.thirdFragment.listView.stopLoading();
                    int temp_items3Length = activity.thirdBills.size();
                    activity.thirdBills = TrafficDataDao.getTrafficDealRecords(activity, activity.uuid, msg.arg1);
                    itemsLength = activity.thirdBills.size();
                    activity.thirdFragment.adapter.items = activity.thirdBills;
                    activity.thirdFragment.adapter.notifyDataSetChanged();
                    activity.thirdFragment.listView.onLoadComplete(itemsLength - temp_items3Length, true);
                }
            }  break;

            // Code 603 is the first display for a tab. It shows the tab, hides loading and reports
            // the full list size.
            case 603: {
                Log.d("FJP", "OK***************how=" + activity.initialTab);
                activity.showTab(msg.arg1);
                activity.loadingHelper.dismissLoading();
                if (msg.arg1 == 0) {
                    activity.firstFragment.setBills(activity.firstBills);
                    activity.firstFragment.listView.onLoadComplete(activity.firstBills.size(), true);
                } else if (msg.arg1 == 1) {
                    activity.secondFragment.setBills(activity.secondBills);
                    activity.secondFragment.listView.onLoadComplete(activity.secondBills.size(), true);
                } else if (msg.arg1 == 2) {
                    activity.thirdFragment.setBills(activity.thirdBills);
                    activity.thirdFragment.listView.onLoadComplete(activity.thirdBills.size(), true);
                }
                break;
            }

            // Code 604 is a failed load. It reports 0 items and passes false as the second
            // argument.
            case 604: {
                activity.loadingHelper.dismissLoading();
                if (msg.arg1 == 0) {
                    activity.firstFragment.listView.onLoadComplete(0, false);
                } else if (msg.arg1 == 1) {
                    activity.secondFragment.listView.onLoadComplete(0, false);
                } else if (msg.arg1 == 2) {
                    activity.thirdFragment.listView.onLoadComplete(0, false);
                }
            }
            break;
        }
    }
}
