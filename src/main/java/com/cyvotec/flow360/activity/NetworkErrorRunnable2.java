/*
 * Shows a "网络异常" network-error toast, using the owner of the given PhoneBindTask as its context.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.ToastUtil;

class NetworkErrorRunnable2 implements Runnable
{
	final PhoneBindTask paramPhoneBindTask;

	NetworkErrorRunnable2(PhoneBindTask paramPhoneBindTask)
	{
		 this.paramPhoneBindTask = paramPhoneBindTask;
	}

	@Override
	public void run()
	{
		ToastUtil.showToast(this.paramPhoneBindTask.owner, "网络异常");
	}
}
