/*
 * A LinearLayout that takes mainly downward drags away from its children while the static
 * MyFragmetNaviHome.enabled flag is true. A down event records the start point, resets the pull
 * state and stores its y in preferences; each move compares the offset with that start and claims
 * the gesture once the drag is mainly downward; an up event resets. When the flag is false nothing
 * is recorded or intercepted.
 */
package com.cyvotec.flow360.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.fragment.MyFragmetNaviHome;
import com.cyvotec.flow360.util.PreferenceStore;

public class MyLinearLayout extends LinearLayout implements AbsListView.OnScrollListener{

	/**
	 * Set only by the two-argument constructor; onInterceptTouchEvent passes it to
	 * PreferenceStore.
	 */
	protected Context context;
	protected LinearLayout rootLayout;
	protected EditText editText;
	protected String text;
	protected String hint;
	protected TextView statusText;
	protected ImageView actionImage;
	private int startX;
	private int startY;
	private int deltaX;
	private int deltaY;
	private boolean isPulling;
	
	public MyLinearLayout(Context context) {
		super(context);
		
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (MyFragmetNaviHome.enabled == false) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("首页下拉刷新滑动事件~~~~~~~~~~~~~~~~~~2");
			System.out.println("首页下拉刷新");
			startX = (int) event.getX();
			startY = (int) event.getY();
			if (true) {
				System.out.println("首页下拉刷新onInterceptTouchEvent ACTION_DOWN");
				isPulling = false;
			}
			// Saves the down y in preferences each time a gesture starts.
			PreferenceStore.putInt(context, "property_name", "key_main_actiondown_y", startY);
			break;
		case MotionEvent.ACTION_MOVE:
			int moveX = (int) event.getX();
			int moveY = (int) event.getY();
			deltaX = moveX - startX;
			 deltaY = moveY - startY;
			 Log.d("LYLYLY", "mCurrentPosY:" + deltaY);
			// An upward move returns false at once and leaves isPulling unchanged.
			if (deltaY < 0) {
				// 向上滑动时不拦截
				return false;
			}
			// From (100,100) to (110,130) gives deltaX 10 and deltaY 30, so the gesture is taken;
			// a move to (140,130) gives deltaX 40, which is wider than 30, so it is not.
			if (deltaY > 0 && Math.abs(deltaY) > Math.abs(deltaX)) {
				// 当前正在拉动
				isPulling = true;
			} else {
				isPulling = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			System.out.println("首页下拉刷新onInterceptTouchEvent ACTION_UP");
			isPulling = false;
			break;
		}
		// Returning true sends the rest of the gesture to this layout's onTouchEvent and cancels
		// it for the child.
		return isPulling;
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Both scroll listener methods do nothing.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
