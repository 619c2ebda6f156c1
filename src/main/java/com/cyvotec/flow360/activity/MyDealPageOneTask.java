/*
 * Background loader for the next page of bill type 1. It advances pageTypeOne, queries that page
 * and posts a message to the activity's handler: what is 1 on success and 0 otherwise.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class MyDealPageOneTask implements Runnable {

	MyDealPageOneTask(MyDealActivity myDealActivity) {
		activity = myDealActivity;
	}

	final MyDealActivity activity;

	@Override
	public void run() {
		MyDealActivity myDealActivity = this.activity;
		// The counter is advanced before the query, so a counter at 0 requests page 1.
		myDealActivity.pageTypeOne = (myDealActivity.pageTypeOne + 1);
		boolean queryUserBills = false;
		try {
			queryUserBills = Flow360Interface.queryUserBills(this.activity, this.activity.uuid, 1,
					this.activity.pageTypeOne, this.activity.handler);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		}
		// A timeout leaves queryUserBills false, so the handler still gets a what of 0 rather than
		// no message.
		Message obtainMessage = this.activity.handler.obtainMessage();
		if (queryUserBills)
			obtainMessage.what = 1;
		else
			obtainMessage.what = 0;
		// arg1 tells the handler which list the result belongs to. This task uses 0, and the type
		// 2 and type 3 tasks use 1 and 2.
		obtainMessage.arg1 = 0;
		this.activity.handler.sendMessage(obtainMessage);
	}
}
