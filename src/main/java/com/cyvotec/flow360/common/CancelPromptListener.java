package com.cyvotec.flow360.common;

import android.app.Activity;
import android.view.View;

/**
 * 升级提示框"以后再说"：强制升级时关闭当前页面，否则只关闭提示框。
 */
class CancelPromptListener implements View.OnClickListener {
	final UpdateManager owner;
	private final ForceUpdateDialog dialog;

	CancelPromptListener(UpdateManager owner, ForceUpdateDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (owner.getUpdateInfo() != null && "1".equals(owner.getUpdateInfo().getForceUpdate())
				&& owner.context instanceof Activity) {
			((Activity) owner.context).finish();
		}
	}
}
