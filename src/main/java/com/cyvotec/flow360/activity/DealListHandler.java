/*
 * Applies the results of bill page loads to one of three tabs on the handler's thread; arg1 picks
 * the tab (0, 1 or 2), and any other value matches no per-tab branch. Each branch reports to that
 * tab's list view through onLoadResult, passing a count of added items and a success flag. Message
 * 603 handles a tab's first fill and 604 a failed load, and both also dismiss the activity's
 * loading dialog. Messages 0 and 1 finish a pending load, either with zero items or with items
 * re-read from local storage.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyvotec.flow360.api.TrafficDataDao;

class DealListHandler extends Handler {

    final MyDealActivity activity;

    DealListHandler(MyDealActivity paramMyDealActivity) {
        activity = paramMyDealActivity;
    }


    public void handleMessage(Message msg) {
        int itemsLength;
        switch (msg.what) {
            // No new data: the tab's loading state is stopped and zero added items are reported,
            // still as a success.
            case 0: {
                if (msg.arg1 == 0) {
                    activity.firstFragment.listView.finishLoading();
                    activity.firstFragment.listView.onLoadResult(0, true);
                } else if (msg.arg1 == 1) {
                    activity.secondFragment.listView.finishLoading();
                    activity.secondFragment.listView.onLoadResult(0, true);
                } else if (msg.arg1 == 2) {
                    activity.thirdFragment.listView.finishLoading();
                    activity.thirdFragment.listView.onLoadResult(0, true);
                }
            }
            break;
            case 1: {
                if (msg.arg1 == 0) {
                    activity.firstFragment.listView.finishLoading();
                    // The size is taken before the reload so the list view gets only the number of
                    // added rows; for example, 10 before and 20 after reports 10.
                    int temp_items1Length = activity.firstBills.size();
                    activity.firstBills = TrafficDataDao.getTrafficDealRecords(activity, activity.uuid, msg.arg1);
                    itemsLength = activity.firstBills.size();
                    // The adapter's list is replaced by the freshly read one before
                    // notifyDataSetChanged, so the redraw uses the new rows.
                    activity.firstFragment.adapter.deals = activity.firstBills;
                    activity.firstFragment.adapter.notifyDataSetChanged();
                    activity.firstFragment.listView.onLoadResult(itemsLength - temp_items1Length, true);
                } else if (msg.arg1 == 1) {
                    activity.secondFragment.listView.finishLoading();
                    int temp_items2Length = activity.secondBills.size();
                    activity.secondBills = TrafficDataDao.getTrafficDealRecords(activity, activity.uuid, msg.arg1);
                    itemsLength = activity.secondBills.size();
                    activity.secondFragment.adapter.deals = activity.secondBills;
                    activity.secondFragment.adapter.notifyDataSetChanged();
                    activity.secondFragment.listView.onLoadResult(itemsLength - temp_items2Length, true);
                } else if (msg.arg1 == 2) {
                    activity.thirdFragment.listView.finishLoading();
                    int temp_items3Length = activity.thirdBills.size();
                    activity.thirdBills = TrafficDataDao.getTrafficDealRecords(activity, activity.uuid, msg.arg1);
                    itemsLength = activity.thirdBills.size();
                    activity.thirdFragment.adapter.deals = activity.thirdBills;
                    activity.thirdFragment.adapter.notifyDataSetChanged();
                    activity.thirdFragment.listView.onLoadResult(itemsLength - temp_items3Length, true);
                }
            }  break;

            // Code 603 is the first display for a tab. It loads the tab's bills, hides loading and reports
            // the full list size.
            case 603: {
                Log.d("FJP", "OK***************how=" + activity.initialTab);
                // This runs before the fragment refresh, which reads the activity's bill list for
                // the tab; both it and the dismiss below run even when arg1 is outside 0 to 2.
                activity.loadBills(msg.arg1);
                activity.loadingHelper.dismiss();
                if (msg.arg1 == 0) {
                    activity.firstFragment.refreshBills(activity.firstBills);
                    // Unlike case 1, this reports the whole list size, since the tab is being
                    // filled for the first time.
                    activity.firstFragment.listView.onLoadResult(activity.firstBills.size(), true);
                } else if (msg.arg1 == 1) {
                    activity.secondFragment.refreshBills(activity.secondBills);
                    activity.secondFragment.listView.onLoadResult(activity.secondBills.size(), true);
                } else if (msg.arg1 == 2) {
                    activity.thirdFragment.refreshBills(activity.thirdBills);
                    activity.thirdFragment.listView.onLoadResult(activity.thirdBills.size(), true);
                }
                break;
            }

            // On a failed load the dialog is dismissed and zero items are reported with success
            // false.
            case 604: {
                activity.loadingHelper.dismiss();
                if (msg.arg1 == 0) {
                    activity.firstFragment.listView.onLoadResult(0, false);
                } else if (msg.arg1 == 1) {
                    activity.secondFragment.listView.onLoadResult(0, false);
                } else if (msg.arg1 == 2) {
                    activity.thirdFragment.listView.onLoadResult(0, false);
                }
            }
            break;
        }
    }
}
