/*
 * A ViewPager that can have swiping switched off and can set its height from its width. With
 * swipeEnabled false it neither intercepts nor handles touches, so child views get them. When the
 * keepAspectRatio attribute is true, onMeasure replaces the height spec with one derived from the
 * measured width.
 */
package com.cyvotec.flow360.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.cyvotec.flow360.R;

public class MyViewPager extends ViewPager{

	private boolean swipeEnabled = true;
	private ViewGroup parentView;
	private boolean keepAspectRatio;
	
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyViewPager, 0, 0);
		// Index 0 of the MyViewPager styleable; the default false keeps normal measuring.
		keepAspectRatio=a.getBoolean(0, false);
		a.recycle();
	}
    
    @Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
    	if(parentView!=null){
    		parentView.requestDisallowInterceptTouchEvent(true);
    	}
		// With swiping off this returns false, so the pager never takes a gesture from its
		// children.
		return swipeEnabled ? super.onInterceptTouchEvent(event) : swipeEnabled;
	}

	@Override  
    public boolean onTouchEvent(MotionEvent event) {  
        // With swiping off, touches reaching the pager itself are not consumed.
        return !swipeEnabled ? false : super.onTouchEvent(event);
    }  
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
    	return super.dispatchTouchEvent(ev);
    }
     
    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }
 
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }
    
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!keepAspectRatio) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		// Resize to keep the aspect ratio of the image (720:300)
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		// This only makes the width readable through getMeasuredWidth; the super.onMeasure call
		// below sets both final dimensions.
		setMeasuredDimension(width, height);
		width = getMeasuredWidth();
		// For example, a width of 1080 gives 1080 / 720 * 300 = 450 px, passed on as an EXACTLY
		// height.
		int h = (int) (width / 720.0F * 300.0F);
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h,MeasureSpec.EXACTLY));
	}
			 
}
