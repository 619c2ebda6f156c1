/*
 * Builds and posts the app's status-bar notifications: download progress, generic action
 * notifications, message notifications backed by a broadcast, and update prompts. Every posting
 * method first looks up the user record through TrafficDataDao, using the id PreferenceStore holds
 * under key_uuid (default -1), and calls notify only when that record's flag is 1; otherwise the
 * notification is built and then discarded. Message notifications additionally mark the message
 * read in the message table once they are posted.
 */
package com.cyvotec.flow360.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.RemoteViews;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.ChapterProgress;
import com.cyvotec.flow360.model.OrderInfo;
import com.cyvotec.flow360.model.UpdateApplicationInfo;
import com.cyvotec.flow360.receiver.ClickReceiver;
import com.cyvotec.flow360.util.PreferenceStore;

import java.io.File;
import java.io.Serializable;

public class NotificationHelper {

	/**
	 * Fixed notification ids; posting again under the same id replaces the earlier notification
	 * rather than adding a second one.
	 */
	public static final int NOTIFY_ID_1 = 0x1001;
	public static final int NOTIFY_ID_2 = 0x1002;
	public static final int NOTIFY_ID_3 = 0x1003;
	public static final int NOTIFY_ID_4 = 0x1004;
	public static final int NOTIFY_ID_5 = 0x1005;
	public static final int NOTIFY_ID_6 = 0x1006;
	public static final int NOTIFY_ID_7 = 0x1007;
	public static final int NOTIFY_ID_8 = 0x1008;
	public static final int NOTIFY_ID_9 = 0x1009;
	public static final int NOTIFY_ID_MESSAGE = 0x2000;
	/**
	 * Pre-incremented for each message notification so each one gets its own PendingIntent; with a
	 * shared request code, FLAG_UPDATE_CURRENT would overwrite the extras held by earlier
	 * notifications. It starts again from 1 in a new process.
	 */
	static  int requestCode = 0;

	/**
	 * Meant to be called repeatedly with a progress value p from 0 to 100 under the same notifyId;
	 * the caller's Notification object is changed and posted again each time, so the bar updates
	 * in place.
	 */
	public synchronized static void showDownloadNotification(Context context,Class cls,
			int icon, Notification notification, String appname, int notifyId,int p){

		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),(R.layout.notification_download));
		remoteViews.setTextViewText(R.id.txtName, appname);
		remoteViews.setProgressBar(R.id.proBar, 100, p, false);
		notification.icon = icon;
		notification.tickerText = "淘卡淘正在下载"+appname;
		notification.when = System.currentTimeMillis();
		notification.contentView = remoteViews;

		Intent intent = null;
		// At exactly 100 the notification becomes dismissable and tapping it opens the file named
		// appname in the cache folder; below 100 it stays ongoing and opens cls in a new task.
		if(p==100){
			File f = null;
			// A cache_dir folder on external storage is used when storage is mounted, otherwise
			// the internal cache directory; mkdirs creates the folder if it is absent.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				f = new File(Environment.getExternalStorageDirectory(),
						context.getString(R.string.cache_dir));
			} else {
				f = context.getCacheDir();
			}
			if (!f.exists()) {
				f.mkdirs();
			}
			f = new File(f,appname);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			intent = FileOpener.createOpenIntent(f.getPath());

		}else{
			notification.flags = Notification.FLAG_ONGOING_EVENT;
			intent = new Intent(context, cls);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		notification.contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		OrderInfo info=TrafficDataDao.getUserInfo(context, PreferenceStore.getInt2(context, "property_name","key_uuid", -1));
		if (info.getFlag() == 1) {
			getNotificationManager(context).notify(notifyId, notification);
		}
	}

	public synchronized static void cancelNotification(Context context,int id){
		getNotificationManager(context).cancel(id);
	}
	public static void cancelAllNotifications(Context context){
		getNotificationManager(context).cancelAll();
	}

	public static void showNotification(Context context, int icon,
			int notifyId, String tickerText, String contentTitle,
			String contentText, String action){
		showNotificationWithData(context, icon, notifyId, tickerText, contentTitle, contentText, action, null);
	}

	@SuppressWarnings("deprecation")
	public static void showNotificationWithData(Context context, int icon,
			int notifyId, String tickerText, String contentTitle, String contentText,
			String action, Serializable data) {
		// The old notification with this id is cancelled before the flag check, so when the flag
		// is not 1 the id is cleared and nothing replaces it.
		getNotificationManager(context).cancel(notifyId);
		// 实例化一个通知，指定图标、概要、时间
		Notification notification = new Notification();
		notification.icon = icon;
		notification.tickerText = tickerText;
		notification.when = System.currentTimeMillis();
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		// 定义通知的消息跳转
		Intent notificationIntent = new Intent(action);
		notificationIntent.putExtra("notifyId", notifyId);
		notificationIntent.putExtra("data", data);
		// Request code 0 with FLAG_UPDATE_CURRENT means a later call with the same action reuses
		// this PendingIntent and replaces its notifyId and data extras, even for notifications
		// already shown.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// 定义通知的消息
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);
		OrderInfo info=TrafficDataDao.getUserInfo(context, PreferenceStore.getInt2(context, "property_name","key_uuid", -1));
		if (info.getFlag() == 1) {
			getNotificationManager(context).notify(notifyId, notification);
		}
	}
	
	/**
	 * notifyId comes from the caller's list index; the message itself travels to ClickReceiver as
	 * the myMessage extra.
	 */
	public static void showMessageNotification(Context context, ChapterProgress messages, int notifyId) {
		getNotificationManager(context).cancel(notifyId);
		// 实例化一个通知，指定图标、概要、时间
		Notification notification = new Notification();
		notification.tickerText = "淘卡淘消息通知";
		// DEFAULT_ALL adds the default sound, vibration and lights, which the other notifications
		// here do not request.
		notification.defaults = Notification.DEFAULT_ALL;
		notification.icon = R.drawable.logo_icon;
		notification.when = System.currentTimeMillis();
		notification.flags|=Notification.FLAG_AUTO_CANCEL;
		RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.remind_notification_layout);
		view.setTextViewText(R.id.remind_notification_tv_title, messages.getSummary());
		view.setTextViewText(R.id.remind_notification_tv_content, messages.getChapterTitle());
		notification.contentView = view;
		Intent intent = new Intent(context,ClickReceiver.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("myMessage", messages);
		PendingIntent pending = PendingIntent.getBroadcast(context, ++requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = pending;
		OrderInfo info=TrafficDataDao.getUserInfo(context, PreferenceStore.getInt2(context, "property_name","key_uuid", -1));
		if (info != null) {
			if (info.getFlag() == 1) {
				getNotificationManager(context).notify(notifyId, notification);
				ContentValues readValues = new ContentValues();
				readValues.put("is_read",1);
				// Only after a successful post is the row whose id equals getTotalPages() and
				// whose uuid equals getCurrentPage() set to is_read = 1; with a null or unflagged
				// user record the message stays unread.
				FlowDatabaseHelper.getDatabase(context).update(FlowDatabaseHelper.messageTable, readValues, "id ="+messages.getTotalPages() + 
						" and uuid =" + messages.getCurrentPage(), null);
			}
		}
	}

	public static void showIntentNotification(Context context, int icon,
			String tickerText, String contentTitle, String contentText,
			Intent intent) {
		// Always uses NOTIFY_ID_MESSAGE, so each call replaces the previous intent notification,
		// and the cancel runs whether or not a new one is posted.
		getNotificationManager(context).cancel(NOTIFY_ID_MESSAGE);
		// 实例化一个通知，指定图标、概要、时间
		Notification notification = new Notification();
		notification.icon = icon;
		notification.tickerText = tickerText;
		notification.when = System.currentTimeMillis();
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		// 定义通知的消息跳转
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// 定义通知的消息
		notification.setLatestEventInfo(context, contentTitle, contentText,
				contentIntent);
		OrderInfo info=TrafficDataDao.getUserInfo(context, PreferenceStore.getInt2(context, "property_name","key_uuid", -1));
		if (info.getFlag() == 1) {
			getNotificationManager(context).notify(NOTIFY_ID_MESSAGE, notification);
		}
	}
	
	@SuppressWarnings("deprecation")
	public synchronized static void showUpdateNotification(Context context,
			String action, int icon, String tickerText, String contentTitle,String contentText,
			final UpdateApplicationInfo info) {
		
		Intent intent = new Intent(action);
		intent.putExtra("apk_url", info.getUrl());
		intent.putExtra("content", contentText);
		intent.putExtra("needupdate", info.getIsNeedUpdate());
		intent.putExtra("forceupdate", info.getForcedUpdate());
		intent.putExtra("notifyId", NOTIFY_ID_9);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		// The fixed request code 111 with FLAG_UPDATE_CURRENT keeps a single update PendingIntent
		// whose extras each call refreshes; notifyId carries NOTIFY_ID_9, the id posted below.
		PendingIntent pending = PendingIntent.getActivity(context, 111, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Notification notification = new Notification();
		notification.icon = icon;
		notification.tickerText = tickerText;
		notification.when = System.currentTimeMillis();
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		
		notification.setLatestEventInfo(context, contentTitle, contentText, pending);
		OrderInfo orderInfo=TrafficDataDao.getUserInfo(context, PreferenceStore.getInt2(context, "property_name","key_uuid", -1));
		if (orderInfo.getFlag() == 1) {
			getNotificationManager(context).notify(NOTIFY_ID_9, notification);
		}
		
	}
	public static NotificationManager getNotificationManager(Context context){
		return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}
	
}
