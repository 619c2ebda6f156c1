package com.cyvotec.flow360.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

/**
 * 收起动画结束后隐藏下拉菜单。
 */
class MoreLayoutAnimationListener implements Animation.AnimationListener {

	final MyTrafficCardAdapter.CardClickListener listener;
	private final LinearLayout moreLayout;

	MoreLayoutAnimationListener(MyTrafficCardAdapter.CardClickListener listener, LinearLayout moreLayout) {
		this.listener = listener;
		this.moreLayout = moreLayout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		moreLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
