package com.cyvotec.flow360.common;

import android.os.Handler;
import android.os.Message;

/**
 * 下载进度: 1 更新进度条, 2 下载完成去安装, 3 存储空间不足或 msg.obj 给出的下载错误.
 */
class UpdateHandler extends Handler {
	final UpdateManager owner;

	UpdateHandler(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (owner.progressBar != null) {
				owner.progressBar.setProgress(owner.progressPercent);
			}
			break;
		case 2:
			owner.downloading = false;
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			}
			owner.installApk();
			break;
		case 3:
			owner.downloading = false;
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
			}
			owner.showErrorDialog(msg.obj != null ? msg.obj.toString() : "SD卡空间不足，无法下载更新！");
			break;
		default:
			break;
		}
	}
}
