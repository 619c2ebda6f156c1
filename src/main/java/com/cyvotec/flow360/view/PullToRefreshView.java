package com.cyvotec.flow360.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：内容在顶部时下拉超过头部高度后松开，调用 RefreshListener.onRefresh()，
 * 刷新结束由 finishRefresh 收起头部。
 */
public class PullToRefreshView extends LinearLayout {

	public interface RefreshListener {
		void onRefresh();
	}

	private static final int HEADER_HEIGHT = 120;

	private final TextView header;
	private RefreshListener listener;
	private boolean refreshing;
	private float downY;
	private int pull;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setHeight(HEADER_HEIGHT);
		header.setText("下拉刷新");
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, HEADER_HEIGHT));
		setHeaderOffset(0);
	}

	public void setRefreshListener(RefreshListener listener) {
		this.listener = listener;
	}

	public void finishRefresh(boolean success) {
		refreshing = false;
		header.setText(success ? "刷新成功" : "刷新失败");
		setHeaderOffset(0);
	}

	private void setHeaderOffset(int visible) {
		setPadding(getPaddingLeft(), visible - HEADER_HEIGHT, getPaddingRight(), getPaddingBottom());
	}

	private boolean contentAtTop() {
		View content = getChildCount() > 1 ? getChildAt(1) : null;
		return content == null || !content.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			return false;
		}
		return !refreshing && ev.getAction() == MotionEvent.ACTION_MOVE
				&& ev.getY() - downY > 10 && contentAtTop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			pull = Math.max(0, (int) (ev.getY() - downY) / 2);
			header.setText(pull > HEADER_HEIGHT ? "松开刷新" : "下拉刷新");
			setHeaderOffset(Math.min(pull, HEADER_HEIGHT * 2));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pull > HEADER_HEIGHT && listener != null) {
				refreshing = true;
				header.setText("正在刷新…");
				setHeaderOffset(HEADER_HEIGHT);
				listener.onRefresh();
			} else {
				setHeaderOffset(0);
			}
			pull = 0;
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
