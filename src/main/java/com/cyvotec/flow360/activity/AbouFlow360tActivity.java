package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.util.CommonUtils;

/**
 * 关于淘卡淘：显示版本号，点击"关于淘卡淘"弹出介绍，点"确定"关闭。
 */
public class AbouFlow360tActivity extends Activity {

	private TextView versionText;
	private TextView aboutText;
	View popupContent;
	PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		versionText = (TextView) findViewById(R.id.about_version_code);
		versionText.setText("V" + CommonUtils.getAppVersionName(this));
		versionText.setTypeface(WelcomeActivity.fontTypeface);
		aboutText = (TextView) findViewById(R.id.about_tao);
		aboutText.setTypeface(WelcomeActivity.fontTypeface);
		aboutText.setOnClickListener(new AboutClickListener(this));
	}

	/**
	 * 生成弹窗内容
	 */
	final void initPopupWindow() {
		popupContent = LayoutInflater.from(this).inflate(R.layout.about_item_activity, null);
		Button okButton = (Button) popupContent.findViewById(R.id.about_chlick_OK);
		okButton.setTypeface(WelcomeActivity.fontTypeface);
		okButton.setOnClickListener(new AboutFlow360ClickListener(this));
	}

	/**
	 * 用弹窗内容建一个全屏、可点外部关闭的弹窗
	 */
	final void setupPopup(View content) {
		popupWindow = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * 关闭弹窗
	 */
	final void handleClick() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
