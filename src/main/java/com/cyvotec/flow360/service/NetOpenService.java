package com.cyvotec.flow360.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.cyvotec.flow360.util.PreferenceStore;

import java.util.Calendar;

/**
 * 每天一次同步用户消息，新消息交给 MessageDispatcher 通知或弹框。
 */
public class NetOpenService extends Service {

	int userUuid;
	int currentDay;
	Handler handler = new NetOpenHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		userUuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
		int today = PreferenceStore.getInt2(this, "property_name", "key_today", -1);
		// 今天已经同步过，或者没有登录
		if (today == currentDay || userUuid < 0) {
			stopSelf();
		} else {
			new Thread(new UuidCheckTask(this)).start();
		}
		return START_NOT_STICKY;
	}
}
