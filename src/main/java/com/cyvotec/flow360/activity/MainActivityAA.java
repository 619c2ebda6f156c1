package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.cyvotec.flow360.common.LoadingDialog;

/**
 * 测试用页面：显示加载框并刷新余额。
 */
public class MainActivityAA extends Activity {

	Handler handler = new Handler();
	LoadingDialog progressHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressHelper = new LoadingDialog();
		progressHelper.show(this);
		new Thread(new ActivityLoadTask(this)).start();
	}
}
