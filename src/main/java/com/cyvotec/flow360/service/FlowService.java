package com.cyvotec.flow360.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.IBinder;

import com.cyvotec.flow360.common.TrafficDbHelper;
import com.cyvotec.flow360.common.TrafficDbHelper.TrafficColumns;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;

/**
 * 后台服务：记录本应用当天的流量（traffic.db），并启动每日的消息同步。
 */
public class FlowService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		saveTraffic();
		startService(new Intent(this, NetOpenService.class));
		return START_STICKY;
	}

	/**
	 * 按日期保存本应用收发的字节数，移动网络和 wifi 分开记
	 */
	private void saveTraffic() {
		int uid = getApplicationInfo().uid;
		long rx = TrafficStats.getUidRxBytes(uid);
		long tx = TrafficStats.getUidTxBytes(uid);
		if (rx < 0 || tx < 0) {
			return;
		}
		// 计数从开机算起：只记上次读数以来的增量，比上次还小说明重启过，全部算新增
		long lastRx = PreferenceStore.getLong(this, "property_name", "key_last_rx", 0);
		long lastTx = PreferenceStore.getLong(this, "property_name", "key_last_tx", 0);
		PreferenceStore.putLong(this, "property_name", "key_last_rx", rx);
		PreferenceStore.putLong(this, "property_name", "key_last_tx", tx);
		if (rx >= lastRx && tx >= lastTx) {
			rx -= lastRx;
			tx -= lastTx;
		}
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		boolean wifi = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
		String date = CommonUtils.getCurrentCompactDateTime().substring(0, 8);
		SQLiteDatabase db = TrafficDbHelper.getDatabase(this);
		String rxColumn = wifi ? TrafficColumns.WIFI_RX : TrafficColumns.G_RX;
		String txColumn = wifi ? TrafficColumns.WIFI_TX : TrafficColumns.G_TX;
		ContentValues values = new ContentValues();
		values.put(rxColumn, rx);
		values.put(txColumn, tx);
		String[] args = new String[] { String.valueOf(uid), date };
		Cursor cur = db.query(TrafficDbHelper.tableName, null, TrafficColumns.UID + " = ? and "
				+ TrafficColumns.DATE + " = ?", args, null, null, null);
		boolean exists = cur.moveToNext();
		cur.close();
		if (exists) {
			db.execSQL("update " + TrafficDbHelper.tableName + " set " + rxColumn + " = " + rxColumn + " + ?, "
					+ txColumn + " = " + txColumn + " + ? where " + TrafficColumns.UID + " = ? and "
					+ TrafficColumns.DATE + " = ?", new Object[] { rx, tx, args[0], date });
		} else {
			values.put(TrafficColumns.UID, args[0]);
			values.put(TrafficColumns.APP_NAME, getApplicationInfo().loadLabel(getPackageManager()).toString());
			values.put(TrafficColumns.PACKAGE_NAME, getPackageName());
			values.put(TrafficColumns.DATE, date);
			db.insert(TrafficDbHelper.tableName, null, values);
		}
	}
}
