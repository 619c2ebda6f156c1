/*
 * Handles the cancel button of the update dialog and picks the action by the login state fixed at
 * construction. A logged-in user gets MainActivity's cancel-upgrade dialog. A guest has both
 * update flags set to "0" on the attached UpdateManager's info, and then the dialog is dismissed.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

import com.cyvotec.flow360.common.ForceUpdateDialog;
import com.cyvotec.flow360.common.UpdateManager;

// 取消的按钮监听
class AccountClickListener implements View.OnClickListener {

	final MainActivity activity;
	private final boolean loggedIn;
	private final ForceUpdateDialog dialog;

	AccountClickListener(MainActivity activity, boolean loggedIn,
			ForceUpdateDialog dialog) {
		this.activity = activity;
		this.loggedIn = loggedIn;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {

		if (loggedIn) {// 已经登录，点击了"取消"，弹出取消升级对话框
			activity.showCancelUpgradeDialog();
		} else {// 游客，点击了"取消"，关闭下载对话框,"不再提醒"
			UpdateManager.getAttachedInstance(activity).getUpdateInfo()
					.setForced("0");
			UpdateManager.getAttachedInstance(activity).getUpdateInfo()
					.setNeedUpdate("0");
			dialog.dismiss();
		}

	}
}
