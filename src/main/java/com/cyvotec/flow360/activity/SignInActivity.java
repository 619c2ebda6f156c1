/*
 * Shows the user's monthly sign-in calendar: a summary (Color) supplies the counts, the month icon
 * and a sign state, and a list of day entries (Insets) fills a grid adapter. onCreate reads the
 * summary, reads the uuid, loads and sorts that user's day records, and then calls checkLoadData.
 * That call may start a background load or refresh behind a loading dialog, with SignInHandler as
 * the update target. When the user has no records, the list is filled with one placeholder entry
 * per day of the current month, and the noSignData flag links that case to the refresh decision.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.CalendarGridAdapter;
import com.cyvotec.flow360.model.Insets;
import com.cyvotec.flow360.model.Color;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.AutoTextView;
import com.cyvotec.flow360.view.TitleBarWithHome;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends Activity {
    
    /**
     * A single map is created in onCreate and reused on every resume, so the same key is simply
     * overwritten.
     */
    Map<String, String> eventParams; 
    
	Color signInInfo;
	Color signInInfoBackup;
    private TitleBarWithHome titleBar;
	private TextView detailDescription;
	private TextView signText01;
	AutoTextView signText02;
	private TextView signText022;
	private TextView signText03;
	AutoTextView signText04;
	private TextView signText05;
	private TextView signText08;
	private LinearLayout rootLayout;

	private GridView gridView;
	LoadingDialog progressHelper;
	ArrayList<Insets> signInDays;
	CalendarGridAdapter signInAdapter;
	int uuid;
	ImageView monthImage;
	/**
	 * Set by loadSignInDays and read by checkLoadData, so loadSignInDays must run first.
	 */
	private boolean noSignData = false;
	Handler updateHandler = new SignInHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_in);
		progressHelper = new LoadingDialog();
		eventParams = new HashMap<String, String>();
		


		// 初始化顶部显示信息
		signInInfo = TrafficDataDao.getSignSummary(this);
		// The summary read just above supplies count, total, month and sign state for the rest of
		// onCreate.
		detailDescription = (TextView) findViewById(R.id.detail_description);
		detailDescription.setTypeface(WelcomeActivity.fontTypeface);
		detailDescription.setOnClickListener(new SignInExplanationClickListener(this));
		signText01 = (TextView) findViewById(R.id.tv_sign_01);
		System.out.println(""+getResources().getDimension(R.dimen.code_title_center));
		signText022 = (TextView) findViewById(R.id.tv_sign_022);
		signText03 = (TextView) findViewById(R.id.tv_sign_03);
		signText05 = (TextView) findViewById(R.id.tv_sign_05);
		signText08 = (TextView) findViewById(R.id.tv_sign_08);
		signText01.setTypeface(WelcomeActivity.fontTypeface);
		signText022.setTypeface(WelcomeActivity.fontTypeface);
		signText03.setTypeface(WelcomeActivity.fontTypeface);
		signText05.setTypeface(WelcomeActivity.fontTypeface);
		signText08.setTypeface(WelcomeActivity.fontTypeface);
		// One dimension value is applied as the text size of four labels; signText08 keeps its
		// layout size.
		float textSize = getResources().getDimension(R.dimen.code_title_center);
		signText01.setTextSize(textSize);
		signText022.setTextSize(textSize);
		signText03.setTextSize(textSize);
		signText05.setTextSize(textSize);
		monthImage = (ImageView) findViewById(R.id.img_month);
		signText02 = (AutoTextView) findViewById(R.id.tv_sign_02);
		signText04 = (AutoTextView) findViewById(R.id.tv_sign_04);
		// Count and total are shown as plain decimal strings.
		signText02.setText("" + signInInfo.getCount() + "");
		signText04.setText(signInInfo.getTotal() + "");
		
		
		// Months 1 to 12 each pick their own icon; any other value keeps the drawable set in the
		// layout.
		if (signInInfo.getMonth() == 1) {
			monthImage.setImageDrawable(getResources().getDrawable(
					R.drawable.january_icon));
		} else if (signInInfo.getMonth() == 2) {
			monthImage.setImageDrawable(getResources().getDrawable(
					R.drawable.february_icon));
		} else if (signInInfo.getMonth() == 3) {
			monthImage.setImageDrawable(getResources().getDrawable(
					R.drawable.march_icon));
		} else if (signInInfo.getMonth() == 4) {
			monthImage.setImageDrawable(getResources().getDrawable(
					R.drawable.april_icon));
		} else if (signInInfo.getMonth() == 5) {
			monthImage.setImageDrawable(getResources().getDrawable(
					R.drawable.may_icon));
		} else if (signInInfo.getMonth() == 6) {
			monthImage.setImageDrawable(getResources().getDrawable(
					R.drawable.june_icon));
		} else if (signInInfo.getMonth() == 7) {
			monthImage.setImageDrawable(getResources().getDrawable(
					R.drawable.july_icon));
		} else if (signInInfo.getMonth() == 8) {
			monthImage.setImageDrawable(getResources().getDrawable(
					R.drawable.august_icon));
		} else if (signInInfo.getMonth() == 9) {
			monthImage.setImageDrawable(getResources().getDrawable(
					R.drawable.september_icon));
		} else if (signInInfo.getMonth() == 10) {
			monthImage.setImageDrawable(getResources().getDrawable(
					R.drawable.october_icon));
		} else if (signInInfo.getMonth() == 11) {
			monthImage.setImageDrawable(getResources().getDrawable(
					R.drawable.november_icon));
		} else if (signInInfo.getMonth()== 12) {
			monthImage.setImageDrawable(getResources().getDrawable(
					R.drawable.december_icon));
		}

		// Must be read before loadSignInDays, which queries records for this uuid.
		uuid = PreferenceStore.getInt2(this, "property_name",
				"key_uuid", -1);
		// 初始化GridView显示
		gridView = (GridView) findViewById(R.id.girdview);
		// Fills signInDays before the adapter is built on it and sets noSignData before
		// checkLoadData reads it.
		loadSignInDays();
		signInAdapter = new CalendarGridAdapter(this, signInDays,
				0);
		gridView.setAdapter(signInAdapter);
		
		checkLoadData();

		rootLayout = (LinearLayout) findViewById(R.id.linearLayout);
		rootLayout.setOnTouchListener(new SignInTouchListener(this));
		
		titleBar = (TitleBarWithHome) findViewById(R.id.titleBarWithHome);
		titleBar.setRightClickListener(new ExchangeGiftClickListener(this));

	}
	
	/**
	 * 打开界面时，后台重新加载签到列表
	 */
	public void checkLoadData() {
		// Sign state 0 always starts a full load. Any other state starts a refresh only when the
		// user had no stored records, and otherwise does nothing.
		if (signInInfo.getSignState() == 0) {
			progressHelper.show(this);
			Thread thread = new Thread(new SignInLoadRunnable(this));
			thread.start();
		} else { //没有签到数据时，重新检查一次后台数据
			if (noSignData) {
				progressHelper.show(this);
				Thread thread = new Thread(new SignInRefreshRunnable(this));
				thread.start();
			}
		}
	}


	/**
	 * 从数据库里读取已签到的记录
	 */
	final void loadSignInDays() {
		// Reads this user's stored sign-in entries and sorts them in place with
		// SignInItemComparator.
		signInDays = TrafficDataDao.getSignInRecords(this, uuid);
		signInDays = sortByDate(signInDays); // 把签到的内容已数据排序
		// No records: the list gets placeholders and the flag tells checkLoadData to ask the
		// backend again.
		if (signInDays.size() == 0) {
			String tempDate;
			noSignData = true;
			Calendar calendar = Calendar.getInstance();
			// Moving to next month and setting day 0 rolls back to the last day of the current
			// month. For example, any day in February 2023 becomes "02-28", giving day = 28.
			calendar.add(Calendar.MONTH, 1);
			calendar.set(Calendar.DAY_OF_MONTH, 0);
			Date date = calendar.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
			tempDate = sdf.format(date);
			// day is the month's length, and the loop creates that many entries with right running
			// from 0 to day-1; month is parsed here but only printed.
			int day = Integer.parseInt(tempDate.split("-")[1]);
			int month = Integer.parseInt(tempDate.split("-")[0]);
			System.out.println("day:"+day+"@@@month:"+month);
			for (int i = 0; i < day; i++) {
				Insets signInDay = new Insets();// 创建签到对象
				signInDay.setRight(i);
				signInDay.setLeft(1);
				signInDay.setSpacing(0);
				signInDay.setTop(0);
				signInDay.setBottom(1);
				signInDays.add(signInDay);
			}
			return;
		}
		// Records exist, so no backend refresh is needed.
		noSignData = false;
	}

	private ArrayList<Insets> sortByDate(ArrayList<Insets> list) {
		// Collections.sort reorders the given list itself, and that same list is returned.
		Collections.sort(list, new SignInItemComparator(this));
		return list;
	}

	@Override
	public void onResume() {
		super.onResume();

		// 友盟
		eventParams.put("SignInActivity_main", "");
		// The event is logged on every resume, not only on first creation.
		com.umeng.analytics.MobclickAgent.onEvent(this, "SignInActivity_main", eventParams);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		// 友盟
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
