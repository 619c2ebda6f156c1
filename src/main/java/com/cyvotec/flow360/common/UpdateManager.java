/*
 * Keeps one shared update controller that prompts the user, runs the download on a background
 * thread with an optional progress dialog, and launches the package installer for the downloaded
 * file. getInstance and getAttachedInstance also swap in a newer Activity as the context used for
 * dialogs. Most state sits in package-private fields, open to the download tasks, handler and
 * listeners that are constructed with this object.
 */
package com.cyvotec.flow360.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.model.UpdateApplicationInfo;
import com.cyvotec.flow360.util.PreferenceStore;

import java.io.File;

/**
 * 描述: 更新管理,是一个被设计成支持单例模式的自包含类
 * 
 */
public class UpdateManager {

	// 常量定义
	private static final int MSG_PROGRESS = 1;
	private static final int MSG_FINISHED = 2;
	private static final int MSG_ERROR = 3;

	// 私有变量
	private static UpdateManager instance;

	boolean showDialog = true;
	String updateDir = "/sdcard/update/";
	/**
	 * Computed once from updateDir's initial value, so changing updateDir later does not move
	 * apkPath.
	 */
	String apkPath = this.updateDir + "hzyd.apk";

	// 常用文字
	String updateTitle = "淘卡淘版本更新";
	String upgradeLogTitle = "升级日志";

	boolean downloading = false;
	private Thread downloadThread;
	/**
	 * A single Runnable instance backs every thread that startDownloadThread creates, so any state
	 * it keeps is shared between runs.
	 */
	private Runnable downloadTask = new DownloadTask2(this);

	int nextProgressReport;
	int progressCount;
	int progressPercent;
	ProgressBar progressBar;
	Dialog progressDialog;
	boolean cancelled;
	/**
	 * When true, the download runs without a progress dialog, although the dialog view and
	 * progressBar are still built.
	 */
	boolean silent;
	private Dialog updateDialog;
	private Dialog alertDialog;
	Handler handler = new UpdateHandler(this);
	Context context;
	Notification notification;
	UpdateApplicationInfo updateInfo;

	/**
	 * 构造方法，但为了实现单例模式被私有化了
	 */
	private UpdateManager(Context context, UpdateApplicationInfo updateInfo) {
		this.context = context;
		this.updateInfo = updateInfo;
		notification = new Notification();
	}

	/**
	 * 获取更新信息
	 */
	public UpdateApplicationInfo getUpdateInfo() {
		return updateInfo;
	}

	/**
	 * 设置更新信息
	 */
	public void setUpdateInfo(UpdateApplicationInfo updateInfo) {
		this.updateInfo = updateInfo;
	}

	/**
	 * 清除未绑定的变量，下次请求将会重新new对象
	 */
	public static void clearInstance() {
		instance = null;
	}

	/**
	 * 获取实例并设置更新信息
	 */
	public static UpdateManager getInstance(Context context,
			UpdateApplicationInfo updateInfo) {
		if (instance == null) {
			instance = new UpdateManager(context, updateInfo);
		} else {
			// Only an Activity replaces the stored context, so a service or application context
			// never displaces one that can show dialogs; updateInfo is replaced on every call,
			// even with null.
			if (context instanceof Activity) {
				instance.context = context;
			}
		}
		instance.setUpdateInfo(updateInfo);
		return instance;
	}

	/**
	 * 创建不带更新信息的新实例
	 */
	public static UpdateManager newInstance(Context context) {
		// Always replaces the shared instance, dropping any earlier state, and starts with no
		// update info.
		instance = new UpdateManager(context, null);
		instance.context = context;
		return instance;
	}

	/**
	 * 获取已绑定的实例
	 * 
	 * @return 已绑定的对象
	 */
	public static UpdateManager getAttachedInstance(Context context) {
		if (instance != null) {
			if (context instanceof Activity) {
				instance.context = context;
			}
		}
		// Returns null until one of the factory methods has run, or after clearInstance.
		return instance;
	}

	/**
	 * 提示用户是否进行升级操作
	 */
	public void promptUpdate() {
		showPromptDialog();
	}

	private void showPromptDialog() {
		ForceUpdateDialog dialog = new ForceUpdateDialog(context);
		dialog.show(updateInfo.getUpdateContent(), updateTitle, "以后再说", "下载");
		// Both listeners receive this manager and the dialog, so confirming or cancelling is
		// handled outside this class.
		dialog.setConfirmListener(new ConfirmDownloadListener(this, dialog));
		dialog.setCancelListener(new CancelPromptListener(this, dialog));
	}

	public void showDownloadDialog(String packageName,
			String updatedVersionCode, String upgradeLog) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("文件下载");
		View view = LayoutInflater.from(context).inflate(
				R.layout.progressbar, null);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		builder.setView(view);
		builder.setNegativeButton("取消", new DismissCancelListener(this));
		if (!silent) {
			progressDialog = builder.create();
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
		// The download thread starts even when silent suppresses the dialog.
		startDownload(packageName, updatedVersionCode, upgradeLog);
	}

	public void startDownload(String packageName, String updatedVersionCode,
			String upgradeLog) {
		new Thread(new DownloadTask(this, packageName, updatedVersionCode,
				upgradeLog)).start();
	}

	public void startDownloadWithDialog() {
		cancelled = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("淘卡淘版本更新");
		View view = LayoutInflater.from(context).inflate(
				R.layout.progressbar, null);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		builder.setView(view);
		builder.setNegativeButton("取消", new FinishOnClickListener(this));
		if (!silent) {
			progressDialog = builder.create();
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
		startDownloadThread(context);
	}

	private void startDownloadThread(Context context) {
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
		// Clears key_firstin as soon as the thread starts, before the download has finished or
		// succeeded.
		PreferenceStore.putString(context, "property_name",
				"key_firstin","");
	}

	final void installApk() {
		File apkFile = new File(apkPath);
		// Nothing happens if no file exists at apkPath; FLAG_ACTIVITY_NEW_TASK lets this start
		// from a non-Activity context.
		if (apkFile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	void showErrorDialog(String errMsg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示！");
		builder.setMessage(errMsg);
		builder.setNegativeButton("确定", new DismissDialogListener(this));
		alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

}
