package com.cyvotec.flow360.view.PayPwdDialog;

import android.content.Context;

public class DensityUtil {

	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
