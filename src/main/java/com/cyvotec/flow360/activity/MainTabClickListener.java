package com.cyvotec.flow360.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 旧版主页面的四个按钮：按钮背景闪一下，动画结束后由 TabAnimationListener 打开页面。
 */
class MainTabClickListener implements View.OnClickListener {
	final MainActivity activity;
	private final int tabIndex;

	MainTabClickListener(MainActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View v) {
		activity.tabIndex = tabIndex;
		View bg = tabIndex == 1 ? activity.buttonBg1 : tabIndex == 2 ? activity.buttonBg2
				: tabIndex == 3 ? activity.buttonBg3 : activity.buttonBg4;
		bg.setAlpha(1f);
		Animation animation = new AlphaAnimation(1f, 0.3f);
		animation.setDuration(200);
		animation.setAnimationListener(new TabAnimationListener(activity));
		bg.startAnimation(animation);
	}
}
