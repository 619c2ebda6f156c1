/*
 * A ScrollView that detects when scrolling stops and then sets the static
 * MyFragmetNaviHome.enabled flag to true only if the view rests at the top. A scroll change starts
 * a watcher thread unless one is already running; that thread waits 200 ms, then polls the
 * position until two readings match and reports the result. The scrolling flag, shared between the
 * UI thread and that thread, keeps one watcher at a time.
 */
package com.cyvotec.flow360.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cyvotec.flow360.fragment.MyFragmetNaviHome;

public class MyScrollView extends ScrollView implements View.OnClickListener{

	private ViewPager viewPager;
	private TranslateAnimation translateAnimation;
	private LinearLayout contentLayout;
	
	private boolean pendingCheck = false;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Set true when a watcher starts; only the watcher thread resets it, once the position has
     * settled.
     */
    boolean scrolling = false;
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	super.onScrollChanged(l, t, oldl, oldt);
    	startScrollWatch(l, t);
    }
    
    private void startScrollWatch(int l, int t) {
		if(scrolling == false) { //启动线程
			scrolling = true;
			new ScrollSettleThread(l, t).start();
		}
    }
    
    private void onScrollSettled(int t)  {
    	System.out.println("滑到停止"+getScrollY());
		// Only a scrollY of exactly 0 sets the flag; any other position clears it.
		if (getScrollY() == 0) {
			//当ScrollView滚动到顶部时 添加刷新功能
			MyFragmetNaviHome.enabled=true;
		}else {
			MyFragmetNaviHome.enabled=false;
		}
    }
    
	/**
	 * The baseline starts at the position that started the thread, so a view that has not moved
	 * during the 200 ms sleep settles on the first check.
	 */
	class ScrollSettleThread extends Thread {
		int lastScrollX, lastScrollY;
		
		public ScrollSettleThread(int l, int t) {
			lastScrollX = l;
			lastScrollY = t;
		}
		
		@Override
		public void run() {
			//首先停 200ms
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// Reads the position with no pause between checks; a change only moves the baseline,
			// so the loop runs until two reads in a row match.
			while(scrolling) {
				int scrollX = getScrollX(); 
				int scrollY = getScrollY();
				if(scrollX == lastScrollX && scrollY == lastScrollY) {
					//停止滚动
					onScrollSettled(lastScrollY);
					scrolling = false;
				}else {
					lastScrollX = scrollX;
					lastScrollY = scrollY;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
	
	}
}
