package com.cyvotec.flow360.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class NewViewPager extends PagerAdapter implements ViewPager.OnPageChangeListener {

	private List<TextView> textViews;
	private ViewPager pager;

	public NewViewPager(List<TextView> textViews, ViewPager pager) {
		this.textViews = textViews;
		this.pager = pager;
	}
	
	@Override
	public int getCount() {
		return textViews.size();
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0==arg1;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(textViews.get(position));
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view is detached first so it can be returned again without being added twice, then
		// re-added to the container here.
		container.removeView(textViews.get(position));
		container.addView(textViews.get(position));
		return textViews.get(position);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}
	
	/**
	 * Wrap-around paging: the first and last views are copies of the last and first pages, so
	 * position 0 jumps to the last page and the last position jumps to page 1. The jump uses no
	 * animation so it looks seamless. Only lists with more than one page are adjusted.
	 */
	@Override
	public void onPageSelected(int position) {
		if (textViews.size()>1) {
			 if (position < 1) {
				 position = textViews.size() - 2;
				 pager.setCurrentItem(position, false);
	         }else if(position > textViews.size() - 2){
	        	 position = 1;
				 pager.setCurrentItem(position, false);
	         }
		}
	}
}
