/*
 * A GridView whose drag movement is swallowed, so it never scrolls by dragging.
 */
package com.cyvotec.flow360.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NewMyGridView extends GridView {

	public NewMyGridView(Context context) {
		super(context);
	}

	public NewMyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewMyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_MOVE is dropped; down and up still reach the grid, so item taps work.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true; // 禁止GridView滑动。
		}
		return super.dispatchTouchEvent(ev);
	}
}
