package com.cyvotec.flow360.common;

import android.view.View;

/**
 * 升级提示框"下载"：关闭提示框并开始下载。
 */
class ConfirmDownloadListener implements View.OnClickListener {
	final UpdateManager owner;
	private final ForceUpdateDialog dialog;

	ConfirmDownloadListener(UpdateManager owner, ForceUpdateDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.startDownloadWithDialog();
	}
}
