/*
 * Shows the user's trade records on three swipeable pages, each a MyFragmentUserBill over its own
 * RecordInfo list, with title tabs and a sliding indicator line. onCreate reads the stored uuid
 * and the requested starting tab. It fills that tab's list from TrafficDataDao, builds the pager,
 * then starts DealPageLoadTask for page 1 of that tab. Switching pages by swipe or by title tap
 * recolours the titles and reloads page 1. onLoadMore starts the page task for the current tab.
 */
package com.cyvotec.flow360.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.model.RecordInfo;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.listview.MyListViewForLoading;
import com.cyvotec.flow360.view.viewpage.MyFragmentPagerAdapter;
import com.cyvotec.flow360.view.viewpage.MyFragmentTrafficKinds;
import com.cyvotec.flow360.view.viewpage.MyFragmentUserBill;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 我的交易
 * 
 */
public class MyDealActivity extends FragmentActivity implements
		View.OnClickListener, MyListViewForLoading.OnLoadListener,
		MyFragmentTrafficKinds.OnTrafficKindSelectedListener {
	com.cyvotec.flow360.common.LoadingDialog loadingHelper;
	private int pageIndex = 1;
	/**
	 * Page counters, one per pager page; each is reset to 1 whenever its page is selected.
	 */
	int pageTypeOne = 1;
	int pageTypeTwo = 1;
	int pageTypeThree = 1;
	private TextView titleOne;
	private TextView titleTwo;
	private TextView titleThree;
	private TextView titleFour;
	private ViewPager viewPager;
	private View indicatorLine;
	// 当前索引页
	private int currentTab;
	// 滚动条移动第一页需的滚动像素距离
	private int tabWidth;

	int uuid;
	/**
	 * Starting tab from the intent's "how" extra; -1 when the extra is absent, in which case tab 0
	 * is used.
	 */
	int initialTab;

	// 交易列表
	ArrayList<RecordInfo> firstBills;
	/**
	 * Only the starting tab's list is filled from the database; the other two are still empty when
	 * the fragments are built.
	 */
	ArrayList<RecordInfo> secondBills;
	ArrayList<RecordInfo> thirdBills;

	MyFragmentUserBill firstFragment;
	MyFragmentUserBill secondFragment;
	MyFragmentUserBill thirdFragment;

	// ViewPage相关
	private MyFragmentPagerAdapter pagerAdapter;
	private ArrayList<Fragment> fragments;

	// Handler
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_deal);
		loadingHelper = new com.cyvotec.flow360.common.LoadingDialog();
		uuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		initialTab = this.getIntent().getIntExtra("how", -1);
		handler = new DealListHandler(this);
		initTitles();
		initIndicator();
		initViewPager();
	}

	private void initTitles() {
		titleOne = (TextView) findViewById(R.id.tvTitleOne);
		titleTwo = (TextView) findViewById(R.id.tvTitleTwo);
		titleThree = (TextView) findViewById(R.id.tvTitleThree);
		titleFour = (TextView) findViewById(R.id.tvTitleFour);
		titleOne.setTypeface(WelcomeActivity.fontTypeface);
		titleTwo.setTypeface(WelcomeActivity.fontTypeface);
		titleThree.setTypeface(WelcomeActivity.fontTypeface);
		titleFour.setTypeface(WelcomeActivity.fontTypeface);
		titleOne.setOnClickListener(this);
		titleTwo.setOnClickListener(this);
		titleThree.setOnClickListener(this);
		titleFour.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvTitleTwo:
			// Titles two to four map to pages 0 to 2; titleOne is registered too but has no case,
			// so tapping it does nothing.
			viewPager.setCurrentItem(0);
			updateTabColors(0);
			break;
		case R.id.tvTitleThree:
			viewPager.setCurrentItem(1);
			updateTabColors(1);
			break;
		case R.id.tvTitleFour:
			viewPager.setCurrentItem(2);
			updateTabColors(2);
			break;
		}
	}

	/**
	 * Highlights titleTwo for 0, titleThree for 1 and titleFour for 2, and dims the rest; titleOne
	 * is always dimmed, and any other value changes no colours.
	 */
	private void updateTabColors(int selected) {
		switch (selected) {
		case 0:
			titleOne.setTextColor(getResources().getColor(R.color.commonlight));
			titleTwo.setTextColor(getResources().getColor(R.color.highlight));
			titleThree.setTextColor(getResources()
					.getColor(R.color.commonlight));
			titleFour.setTextColor(getResources().getColor(R.color.commonlight));
			break;
		case 1:
			titleOne.setTextColor(getResources().getColor(R.color.commonlight));
			titleTwo.setTextColor(getResources().getColor(R.color.commonlight));
			titleThree.setTextColor(getResources().getColor(R.color.highlight));
			titleFour.setTextColor(getResources().getColor(R.color.commonlight));
			break;
		case 2:
			titleOne.setTextColor(getResources().getColor(R.color.commonlight));
			titleTwo.setTextColor(getResources().getColor(R.color.commonlight));
			titleThree.setTextColor(getResources()
					.getColor(R.color.commonlight));
			titleFour.setTextColor(getResources().getColor(R.color.highlight));
			break;
		}
	}

	// 滑动条初始化
	public void initIndicator() {
		indicatorLine = findViewById(R.id.line);
	}

	// ViewPage相关
	public void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		Log.d("", "OK***************how=" + initialTab);
		if (initialTab >= 0) {
			loadBills(initialTab);
		} else {
			loadBills(0);
		}
		fragments = new ArrayList<Fragment>();
		firstFragment = new MyFragmentUserBill(this,
				firstBills);
		secondFragment = new MyFragmentUserBill(this,
				secondBills);
		thirdFragment = new MyFragmentUserBill(
				this, thirdBills);
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		fragments.add(thirdFragment);
		// Each tab gets an equal share of the screen width: a 1080-pixel display with three
		// fragments gives a 360-pixel indicator.
		tabWidth = this.getWindowManager().getDefaultDisplay().getWidth()
				/ fragments.size();
		indicatorLine.getLayoutParams().width = tabWidth;
		indicatorLine.requestLayout();
		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		if (initialTab >= 0) {
			viewPager.setCurrentItem(initialTab);
			// The listener is attached after setCurrentItem, so the initial selection does not
			// reach onPageSelected; colours, currentTab and the first page load are set here
			// directly.
			viewPager.setOnPageChangeListener(new MyOnPageChangeListenerAA());
			updateTabColors(initialTab);
			currentTab = initialTab;
			loadPage(initialTab, 1);
		} else {
			viewPager.setCurrentItem(0);
			viewPager.setOnPageChangeListener(new MyOnPageChangeListenerAA());
			updateTabColors(0);
			currentTab = 0;
			loadPage(0, 1);
		}
	}

	public class MyOnPageChangeListenerAA implements
			ViewPager.OnPageChangeListener {

		public MyOnPageChangeListenerAA() {

		}

		@Override
		public void onPageScrolled(int index, float arg1, int arg2) {
			// arg2 is the pixel offset, and dividing it by the page count truncates. With tabWidth
			// 360, index 1 and arg2 300, the offset is 360 + 100 = 460.
			float offset = tabWidth * index + arg2 / fragments.size();
			// A duration of 0 moves the line at once instead of animating it.
			com.nineoldandroids.view.ViewPropertyAnimator.animate(indicatorLine).translationX(offset).setDuration(0L);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageSelected(int index) {
			updateTabColors(index);
			currentTab = index;
			// 获取数据
			loadPage(index, 1);
			// The tab's page counter is reset only after the page-1 load has been started.
			if (index == 0) {
				pageTypeOne = 1;
			} else if (index == 1) {
				pageTypeTwo = 1;
			} else if (index == 2) {
				pageTypeThree = 1;
			}
		}
	}

	// 获取数据
	final void loadBills(int how) {
		// All three lists are first replaced with new empty ones, so afterwards only the list for
		// how holds records; a value outside 0 to 2 leaves all three empty.
		firstBills = new ArrayList<RecordInfo>();
		secondBills = new ArrayList<RecordInfo>();
		thirdBills = new ArrayList<RecordInfo>();
		if (how == 0) {
			firstBills = TrafficDataDao.getTrafficDealRecords(this, uuid, how);
		} else if (how == 1) {
			secondBills = TrafficDataDao.getTrafficDealRecords(this, uuid, how);
		} else if (how == 2) {
			thirdBills = TrafficDataDao.getTrafficDealRecords(this, uuid, how);
		}
	}

	private void loadPage(int how, int page) {
		loadingHelper.show(this);
		new Thread(new DealPageLoadTask(this, how,
				page)).start();
	}

	@Override
	public void onTrafficKindSelected(Feed feed, int position) {

	}

	// 友盟的方法for页面跳转，调用这两个函数记录页面调用情况，以决定哪个函数是否被调用，将更加准确地统计用户行为
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	// 友盟的方法for页面跳转，调用这两个函数记录页面调用情况，以决定哪个函数是否被调用，将更加准确地统计用户行为
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 将交易列表排序
	 */
	private ArrayList<RecordInfo> sortBills(ArrayList<RecordInfo> list) {
		// Sorts the given list in place with ItemDescComparator and returns the same instance.
		Collections.sort(list, new ItemDescComparator(this));
		return list;
	}

	@Override
	public void onLoadMore() {
		System.out.println("TrafficBuyList---onLoad");
		loadCurrentTab();
	}

	private void loadCurrentTab() {
		System.out.println("TrafficBuyList:---loadData");
		// The task is chosen by the current tab; any other value starts nothing.
		if (currentTab == 0) {
			new Thread(new MyDealPageOneTask(
					this)).start();
		} else if (currentTab == 1) {
			new Thread(new MyDealPageTwoTask(
					this)).start();
		} else if (currentTab == 2) {
			new Thread(new MyDealPageThreeTask(
					this)).start();
		}
	}
}
