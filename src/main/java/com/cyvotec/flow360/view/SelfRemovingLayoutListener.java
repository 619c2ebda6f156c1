package com.cyvotec.flow360.view;

import android.view.ViewTreeObserver;

/**
 * 第一次布局完成后移除自己并重绘日历。
 */
class SelfRemovingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final CalendarCard card;

	SelfRemovingLayoutListener(CalendarCard card) {
		this.card = card;
	}

	@Override
	public void onGlobalLayout() {
		card.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		card.invalidate();
	}
}
