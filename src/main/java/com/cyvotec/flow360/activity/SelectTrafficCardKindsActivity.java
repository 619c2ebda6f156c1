package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.viewpage.MyFragmentPagerAdapter;
import com.cyvotec.flow360.view.viewpage.MyFragmentTrafficKinds;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 选择红包卡种：移动/联通/电信/通用四页，每页列出自己拥有的卡种和张数
 */
public class SelectTrafficCardKindsActivity extends FragmentActivity implements View.OnClickListener,
		MyFragmentTrafficKinds.OnTrafficKindSelectedListener {

	String redType;
	int savedUuid;
	Handler handler;
	LoadingDialog cardStore;
	int selectedTab;

	ArrayList<Feed> mobileCards;
	ArrayList<Feed> unicomCards;
	ArrayList<Feed> telecomCards;
	ArrayList<Feed> commonCards;

	MyFragmentTrafficKinds mobileFragment;
	MyFragmentTrafficKinds unicomFragment;
	MyFragmentTrafficKinds telecomFragment;
	MyFragmentTrafficKinds commonFragment;

	private TextView[] titles;
	ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_traffic_card);
		redType = getIntent().getStringExtra("red_type");
		if (redType == null) {
			redType = "red_traffic";
		}
		savedUuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		handler = new SelectTrafficCardKindsHandler(this);
		cardStore = new LoadingDialog();
		titles = new TextView[] { (TextView) findViewById(R.id.tvTitleOne), (TextView) findViewById(R.id.tvTitleTwo),
				(TextView) findViewById(R.id.tvTitleThree), (TextView) findViewById(R.id.tvTitleFour) };
		for (TextView title : titles) {
			title.setTypeface(WelcomeActivity.fontTypeface);
			title.setOnClickListener(this);
		}
		// 先显示本地保存的卡种，再向服务器刷新
		filterCardsByType();
		mobileFragment = new MyFragmentTrafficKinds(this, mobileCards);
		unicomFragment = new MyFragmentTrafficKinds(this, unicomCards);
		telecomFragment = new MyFragmentTrafficKinds(this, telecomCards);
		commonFragment = new MyFragmentTrafficKinds(this, commonCards);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(mobileFragment);
		fragments.add(unicomFragment);
		fragments.add(telecomFragment);
		fragments.add(commonFragment);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// 四页都留在内存里，刷新时每页的视图都在
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(new CardKindsPageChangeListener(this));
		showTab(0);
		cardStore.show(this);
		new Thread(new TrafficCardRefreshRunnable(this)).start();
	}

	/** 把卡种按运营商分到四个列表，张数多的在前 */
	void filterCardsByType() {
		mobileCards = new ArrayList<Feed>();
		unicomCards = new ArrayList<Feed>();
		telecomCards = new ArrayList<Feed>();
		commonCards = new ArrayList<Feed>();
		ArrayList<Feed> all = TrafficDataDao.getContracts(this, savedUuid);
		Collections.sort(all, new TrafficCardKindComparator(this));
		boolean traffic = redType.equals("red_traffic");
		for (Feed kind : all) {
			// 流量红包只要流量卡，话费红包只要话费卡
			if (String.valueOf(kind.getUnit()).contains("流量") != traffic) {
				continue;
			}
			if ("移动".equals(kind.getAuthor())) {
				mobileCards.add(kind);
			} else if ("联通".equals(kind.getAuthor())) {
				unicomCards.add(kind);
			} else if ("电信".equals(kind.getAuthor())) {
				telecomCards.add(kind);
			} else {
				commonCards.add(kind);
			}
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < titles.length; i++) {
			if (titles[i] == v) {
				viewPager.setCurrentItem(i);
			}
		}
	}

	/** 切到第 index 页：标题变色，并用最新的卡种刷新该页 */
	void showTab(int index) {
		selectedTab = index;
		for (int i = 0; i < titles.length; i++) {
			titles[i].setTextColor(getResources().getColor(i == index ? R.color.highlight : R.color.commonlight));
		}
	}

	@Override
	public void onTrafficKindSelected(Feed trafficKind, int kind) {
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("trafficcardkindsandcount", trafficKind);
		data.putExtras(bundle);
		data.putExtra("count", Integer.parseInt(trafficKind.getDescription()));
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
