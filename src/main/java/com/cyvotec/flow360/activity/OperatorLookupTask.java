/*
 * Off the UI thread, looks up the carrier and province of the number typed on the recharge screen
 * and stores the text in the static RechargeActivity.location. It then signals the handler: 300
 * when the number is recognized, 303 when it is not, and 401 with no network. In every branch it
 * finally runs provinceRefreshTask on the UI thread.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;
import android.util.Log;

import java.net.SocketTimeoutException;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.util.CommonUtils;

class OperatorLookupTask implements Runnable {
	final PhoneNumberWatcher watcher;

	OperatorLookupTask(PhoneNumberWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void run() {
		if (CommonUtils.isNetworkConnected(watcher.activity)) {// 网络可用
			boolean timedOut = false;
			try {
				// After a timeout the number is reported as not recognized below.
				RechargeActivity.location = Flow360Interface
						.queryProvinceByPhone(watcher.activity,
								watcher.activity.phoneEditText.getPhoneNumber(),
								watcher.activity.handler);
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
				timedOut = true;
			}
			// A one-character reply counts as unrecognized. timedOut is checked first, so location
			// is not read after a failed call, when it would still hold the previous lookup's
			// text.
			if (timedOut || RechargeActivity.location.length() == 1) {
				RechargeActivity.location = "号码归属地不能识别，请确认号码是否正确！";
				Message.obtain(watcher.activity.handler, 303).sendToTarget();
			} else {
				Message.obtain(watcher.activity.handler, 300).sendToTarget();
			}
		} else {
			// 缺省的中国移动
			RechargeActivity.location = "中国 移动";
			Message.obtain(watcher.activity.handler, 401).sendToTarget();
			// 隐藏progressBar
			watcher.activity.helper.dismiss();
		}
		Log.d("FJP", "operator_province=" + RechargeActivity.location);
		// Reached after all three outcomes, so the status line is refreshed even when the lookup
		// fails.
		watcher.activity.runOnUiThread(watcher.activity.provinceRefreshTask);
	}
}
