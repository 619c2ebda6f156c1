/*
 * Shows a "网络异常" network-error toast on the BindingPhone activity held by the wrapped
 * BindingPhoneRunnable.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class BindingNetworkErrorRunnable implements Runnable
{
	final BindingPhoneRunnable runnable;

	BindingNetworkErrorRunnable(BindingPhoneRunnable runnable)
	{
		this.runnable = runnable;
	}

	@Override
	public void run()
	{
		ToastUtil.showToast(this.runnable.activity, "网络异常");
	}
}
