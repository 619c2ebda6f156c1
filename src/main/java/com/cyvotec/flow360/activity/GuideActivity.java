/*
 * Shows a three-page intro in a ViewPager and records in preferences that the guide has been seen.
 * The ImageView found inside each inflated page layout, not the layout itself, becomes a page of
 * ViewPageAdapter, and tapping the third image goes to GuideNextClickListener.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.ViewPageAdapter;
import com.cyvotec.flow360.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {

	private ViewPager viewPager;
	private ViewPageAdapter pageAdapter;
	private List<View> pageViews;
	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private View pageOneView;
	private View pageTwoView;
	private View pageThreeView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		initPages();
		// The seen flag is stored as soon as the guide opens, whether or not the user reaches the
		// last page.
		PreferenceStore.putBoolean(GuideActivity.this, "property_name", "key_one_no", true);
	}
	
	private void initPages(){
		
		LayoutInflater inflater = LayoutInflater.from(this);
		pageViews = new ArrayList<View>();
		pageOneView = inflater.inflate(R.layout.one, null);
		pageTwoView = inflater.inflate(R.layout.two, null);
		pageThreeView = inflater.inflate(R.layout.three, null);
		firstImage = (ImageView) pageOneView.findViewById(R.id.img0);
		secondImage = (ImageView) pageTwoView.findViewById(R.id.img1);
		thirdImage = (ImageView) pageThreeView.findViewById(R.id.imagethree);
		// Page order follows insertion order: one, two, three.
		pageViews.add(firstImage);
		pageViews.add(secondImage);
		pageViews.add(thirdImage);
		pageAdapter = new ViewPageAdapter(pageViews);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(pageAdapter);
		
		// Only the last page's image responds to taps.
		thirdImage.setOnClickListener(new GuideNextClickListener(GuideActivity.this));
	}
}
