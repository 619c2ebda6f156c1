/*
 * Background loader for the next page of bill type 2. It advances pageTypeTwo, queries that page
 * and posts what 1 on success or 0 on failure to the activity's handler.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class MyDealPageTwoTask implements Runnable {

	MyDealPageTwoTask(MyDealActivity myDealActivity) {
		activity = myDealActivity;
	}

	final MyDealActivity activity;

	@Override
	public void run() {
		MyDealActivity myDealActivity = this.activity;
		// The counter is advanced before the query, so a counter at 0 requests page 1.
		myDealActivity.pageTypeTwo = (myDealActivity.pageTypeTwo + 1);
		boolean queryUserBills = false;
		try {
			queryUserBills = Flow360Interface.queryUserBills(this.activity, this.activity.uuid, 2,
					this.activity.pageTypeTwo, this.activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		// A timeout leaves queryUserBills false, so a what of 0 is still posted.
		Message obtainMessage = this.activity.handler.obtainMessage();
		if (queryUserBills)
			obtainMessage.what = 1;
		else
			obtainMessage.what = 0;
		// arg1 1 marks the type 2 list; types 1 and 3 use 0 and 2.
		obtainMessage.arg1 = 1;
		this.activity.handler.sendMessage(obtainMessage);
	}
}
