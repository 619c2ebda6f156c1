/*
 * When a tab's animation ends, it hides that tab's background and opens the screen for
 * MainActivity.tabIndex 1 to 4; any other index does nothing. Tab 1 always opens the purchase
 * list. Tabs 2 to 4 need both hasSpecial and the static MainActivity.loggedIn; otherwise they show
 * a toast and open LoginActivity.
 */
package com.cyvotec.flow360.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.animation.Animation;

import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

class TabAnimationListener implements Animation.AnimationListener {

	final MainActivity activity;

	TabAnimationListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@SuppressLint("NewApi")
	@Override
	public void onAnimationEnd(Animation animation) {
		if (activity.tabIndex == 1) {
			activity.buttonBg1.setAlpha(0f);
			Intent intent = new Intent(activity, TrafficBuyList.class);
			// The key_isfromred flag is reset to false before the purchase list opens from this
			// tab.
			PreferenceStore.putBoolean(activity,
					"property_name", "key_isfromred", false);
			intent.putExtra("buyCardType", "流量");
			intent.putExtra("comefrom", 0);
			activity.startActivity(intent);
		} else if (activity.tabIndex == 2) {
			activity.buttonBg2.setAlpha(0f);
			Intent intent = new Intent();
			// 是否识别过，是否登录

			if (activity.hasSpecial && MainActivity.loggedIn) {
				intent.setClass(activity, TrafficSell.class);
			} else {
				ToastUtil.show(activity, "您未登录，请登录！");
				intent.setClass(activity, LoginActivity.class);
			}
			activity.startActivity(intent);
		} else if (activity.tabIndex == 3) {
			activity.buttonBg3.setAlpha(0f);
			// 流量红包页面，首先判断是否识别，是否登录成功
			// 识别，登录则正常跳转
			if (activity.hasSpecial && MainActivity.loggedIn) {
				// 当前已登录
				Intent intent = new Intent(activity, GiveRedEnvelope.class);
				// This extra is named "comfrom", unlike the "comefrom" key used for tab 1, so the
				// receiver has to read this exact key.
				intent.putExtra("comfrom", 1);
				activity.startActivity(intent);
			} else {
				// 未登录，跳转到登录界面
				ToastUtil.show(activity, "未登录，请先登录");
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			}
		} else if (activity.tabIndex == 4) {
			activity.buttonBg4.setAlpha(0f);
			// 收红包页面，首先判断是否识别，是否登录成功
			// 识别，登陆完成，则正常跳转
			if (activity.hasSpecial && MainActivity.loggedIn) {
				// 当前已登录
				Intent intent = new Intent(activity, GetRedEnvelopeActivity.class);
				activity.startActivity(intent);
			} else {
				// 未登录，跳转到登录界面
				ToastUtil.show(activity, "未登录，请先登录");
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
			}
		}
	}

}
