package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.MyTrafficCardAdapter;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.model.BookInfo;
import com.cyvotec.flow360.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 出售卡券：列出我拥有的流量卡/话费卡，点"出售"进入定价页面
 */
public class TrafficSell extends Activity implements View.OnClickListener {
	// 当前出售的卡券类型(kqll 流量, kqhf 话费)及其序号(1 流量, 2 话费)
	static String sellCardType = "kqll";
	static int sellTypeIndex = 1;

	int userId;
	// 适配器用 "sell" 区分出售列表
	String shopType = "sell";
	Handler handler = new SellHandler(this);
	LoadingDialog progressHelper;
	MyTrafficCardAdapter sellAdapter;
	List<BookInfo> sellItems;
	ListView sellList;
	View emptyView;
	TextView typeText;
	PopupWindow typePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_sell);
		userId = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		progressHelper = new LoadingDialog();
		sellList = (ListView) findViewById(R.id.traffic_sell_ll);
		emptyView = findViewById(R.id.nocards_cardsell);
		typeText = (TextView) findViewById(R.id.card_sell_tv);
		typeText.setTypeface(WelcomeActivity.fontTypeface);
		typeText.setText(sellTypeIndex == 2 ? "卖话费" : "卖流量");
		findViewById(R.id.lin_back_home_sell).setOnClickListener(this);
		findViewById(R.id.layout_select_M_Y_sell).setOnClickListener(this);
		initTypePopup();
		reloadData();
	}

	private void initTypePopup() {
		String[] items = { "卖流量", "卖话费" };
		View contentView = getLayoutInflater().inflate(
				R.layout.pop_select_m_y_sell, null);
		typePopup = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		typePopup.setBackgroundDrawable(getResources().getDrawable(
				R.color.green));
		typePopup.setOutsideTouchable(true);
		ListView typeList = (ListView) contentView
				.findViewById(R.id.card_sell_select_M_Y);
		typeList.setAdapter(new ArrayAdapter<String>(this,
				R.layout.text_select_m_y_sell, R.id.tv_pop_select_M_Y_sell,
				items));
		typeList.setOnItemClickListener(new SellTypeClickListener(this, items));
	}

	/**
	 * 同步卡券后重新读取出售列表
	 */
	void reloadData() {
		progressHelper.show(this);
		new Thread(new SellLoadRunnable(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_back_home_sell:
			finish();
			break;
		case R.id.layout_select_M_Y_sell:
			typePopup.showAsDropDown(v);
			break;
		}
	}

	// 从定价页面返回后刷新
	@Override
	protected void onRestart() {
		super.onRestart();
		reloadData();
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
