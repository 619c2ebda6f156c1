/*
 * Shows one held traffic card for recycling. onCreate reads the user id and a day count from
 * preferences. initViews then reads the card's extras from the launching Intent, looks up the
 * order for this user and product, and picks the sale or call price depending on when that order
 * was bought. The sell label copies the extras into a new Intent for CardSellActivity, while the
 * confirm button shows a loading dialog and runs RecycleCardTask on a new thread. The intent field
 * is set only in initViews, so onClick depends on initViews having run first.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.AddAndSubView;

public class RecycleCard extends Activity implements View.OnClickListener,
		AddAndSubView.ValueChangeListener {

	private LinearLayout backgroundLayout;
	/**
	 * Day count read from preferences (default -1) and passed, with the order's buy time, to the
	 * price check in initViews.
	 */
	private int day;
	private TextView flowSizeText;
	private TextView unitText;
	private TextView moneyText;
	private TextView operatorText;
	private TextView haveCardPricesText;
	private TextView allMoneyText;
	private TextView sellText;
	AddAndSubView addAndSubView;
	private TextView sureButton;
	/**
	 * User id from preferences, default -1; it must be set before initViews because the order
	 * lookup there uses it.
	 */
	int uuid;
	private int productId;
	/**
	 * Order found from uuid and productId; its stored buy time decides which price is shown.
	 */
	int orderId;
	private String productTypeCode;
	private double unusedPrice;
	/**
	 * Unit price shown on screen: the sale price when the buy-time check passes, otherwise the
	 * call price, each defaulting to -1 when the extra is absent.
	 */
	private double price;
	LoadingDialog progressHelper;
	private Message message = new Message();
	private TextView tvRecycle09;
	private TextView tvRecycle02;
	private TextView tvRecycle03;
	private TextView tvRecycle01;
	private TextView tvRecycle04;
	private TextView tvRecycle05;
	private TextView tvRecycle06;
	private TextView tvRecycle07;
	private TextView tvRecycle08;
	private TextView tvRecycleHave;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recycle_card);
		progressHelper = new LoadingDialog();
		// Both preference reads come before initViews, which needs uuid and day for the order and
		// price lookups.
		this.uuid = PreferenceStore.getInt2(this,
				"property_name", "key_uuid", -1);
		day = PreferenceStore.getInt2(this,
				"property_name", "key_day", -1);
		initViews();
	}
	

	private void initViews() {
		tvRecycleHave = (TextView) findViewById(R.id.tv_recycle_have);
		tvRecycleHave.setVisibility(View.VISIBLE);
		backgroundLayout = (LinearLayout) findViewById(R.id.recycle_ll_background);
		flowSizeText = (TextView) findViewById(R.id.recycle_flow_size);
		unitText = (TextView) findViewById(R.id.recycle_M_Y);
		moneyText = (TextView) findViewById(R.id.recycle_money);
		operatorText = (TextView) findViewById(R.id.recycle_operator);
		haveCardPricesText = (TextView) findViewById(R.id.recycle_haveCardPrices);
		allMoneyText = (TextView) findViewById(R.id.recycle_all_money);
		sellText = (TextView) findViewById(R.id.recycle_tv_sell);
		addAndSubView = (AddAndSubView) findViewById(R.id.v_AddAndSub);
		sureButton = (TextView) findViewById(R.id.recycle_but_sure);
		sellText.setOnClickListener(this);
		sureButton.setOnClickListener(this);

		// Stores the launching Intent in the field so onClick can later copy its extras.
		intent = getIntent();

		productId = intent.getIntExtra("productid", -1);
		orderId = TrafficDataDao.getOrderId(this, uuid, productId);
		productTypeCode = intent.getStringExtra("producttypecode");
		// Example: with day 3, the check gets this order's stored buy time and 3; a true result
		// selects the sallprice extra, false selects callprice.
		boolean isSellPrice = CommonUtils.isAfterDaysFromNow(
				TrafficDataDao.getOrderBuyTime(this, uuid, orderId), day);
		if (isSellPrice)
			price = intent.getDoubleExtra("sallprice", -1);
		else
			price = intent.getDoubleExtra("callprice", -1);
		Log.d("FJP", "orderid=" + orderId);
		Log.d("FJP", "isSallprice=" + isSellPrice + "   callprice="
				+ price);
		Log.d("FJP", "isSallprice="
				+ intent.getDoubleExtra("sallprice", -1));
		flowSizeText.setText(intent.getStringExtra("amount"));
		unitText.setText(intent.getStringExtra("unit"));
		// Both labels show the single price, not price times count, and onValueChanged leaves them
		// unchanged.
		moneyText.setText(price + "");
		allMoneyText.setText(price + "");
		operatorText.setText(intent.getStringExtra("cotype"));
		// The held count from my_traffic_paces (default -1) fills the label and becomes both the
		// stepper's starting text and its max value, so a user holding 5 starts at 5.
		haveCardPricesText.setText(""
				+ intent.getIntExtra("my_traffic_paces", -1));
		addAndSubView.setText(intent.getIntExtra("my_traffic_paces", -1)
				+ "");
		addAndSubView.setMaxValue(intent.getIntExtra("my_traffic_paces", -1)
				+ "");
		// Each of the four operator strings picks a matching text colour and pair of backgrounds;
		// a value matching none of them keeps the layout's defaults.
		if (intent.getStringExtra("cotype").equals("移动")) {
			flowSizeText.setTextColor(getResources().getColor(
					R.color.yidong));
			unitText.setTextColor(getResources().getColor(R.color.yidong));
			haveCardPricesText.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.green_bg_icon));
			backgroundLayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.sell_green_bg));
		} else if (intent.getStringExtra("cotype").equals("电信")) {
			flowSizeText.setTextColor(getResources().getColor(
					R.color.dianxin));
			unitText.setTextColor(getResources().getColor(R.color.dianxin));
			haveCardPricesText.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.blue_bg_icon));
			backgroundLayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.sell_blue_bg));
		} else if (intent.getStringExtra("cotype").equals("联通")) {
			flowSizeText.setTextColor(getResources().getColor(
					R.color.liantong));
			unitText.setTextColor(getResources().getColor(R.color.liantong));
			haveCardPricesText.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.orange_bg_icon));
			backgroundLayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.sell_orange_bg));
		} else if (intent.getStringExtra("cotype").equals("通用")) {
			flowSizeText.setTextColor(getResources().getColor(
					R.color.tongyong));
			unitText.setTextColor(getResources().getColor(R.color.tongyong));
			haveCardPricesText.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.red_bg_icon));
			backgroundLayout.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.sell_red_bg));
		}
		tvRecycle09 = (TextView) findViewById(R.id.tv_recycle_09);
		tvRecycle02 = (TextView) findViewById(R.id.tv_recycle_02);
		tvRecycle03 = (TextView) findViewById(R.id.tv_recycle_03);
		tvRecycle01 = (TextView) findViewById(R.id.tv_recycle_01);
		tvRecycle04 = (TextView) findViewById(R.id.tv_recycle_04);
		tvRecycle04.setText("回收数量  ");
		tvRecycle05 = (TextView) findViewById(R.id.tv_recycle_05);
		tvRecycle06 = (TextView) findViewById(R.id.tv_recycle_06);
		tvRecycle07 = (TextView) findViewById(R.id.tv_recycle_07);
		tvRecycle08 = (TextView) findViewById(R.id.tv_recycle_08);
		// All labels share the typeface held statically by WelcomeActivity.
		sureButton.setTypeface(WelcomeActivity.fontTypeface);
		flowSizeText.setTypeface(WelcomeActivity.fontTypeface);
		unitText.setTypeface(WelcomeActivity.fontTypeface);
		moneyText.setTypeface(WelcomeActivity.fontTypeface);
		operatorText.setTypeface(WelcomeActivity.fontTypeface);
		haveCardPricesText.setTypeface(WelcomeActivity.fontTypeface);
		allMoneyText.setTypeface(WelcomeActivity.fontTypeface);
		sellText.setTypeface(WelcomeActivity.fontTypeface);
		tvRecycle09.setTypeface(WelcomeActivity.fontTypeface);
		tvRecycle02.setTypeface(WelcomeActivity.fontTypeface);
		tvRecycle03.setTypeface(WelcomeActivity.fontTypeface);
		tvRecycle01.setTypeface(WelcomeActivity.fontTypeface);
		tvRecycle04.setTypeface(WelcomeActivity.fontTypeface);
		tvRecycle05.setTypeface(WelcomeActivity.fontTypeface);
		tvRecycle06.setTypeface(WelcomeActivity.fontTypeface);
		tvRecycle07.setTypeface(WelcomeActivity.fontTypeface);
		tvRecycle08.setTypeface(WelcomeActivity.fontTypeface);
		tvRecycleHave.setTypeface(WelcomeActivity.fontTypeface);
	}

	@Override
	public void onValueChanged(String count) {

	}

	/**
	 * Null until initViews assigns getIntent(); onClick reads extras from it.
	 */
	Intent intent=null;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.recycle_tv_sell:
			// Builds a fresh Intent for CardSellActivity from selected extras of the original;
			// avgprice defaults to -0.0 and the other numeric extras to -1 when missing.
			Intent intent1 = new Intent();
			intent1.putExtra("productid",
					intent.getIntExtra("productid", -1));
			intent1.putExtra("my_traffic_paces",
					intent.getIntExtra("my_traffic_paces", -1));
			intent1.putExtra("cotype",
					intent.getStringExtra("cotype"));
			intent1.putExtra("sallprice",
					intent.getDoubleExtra("sallprice", -1));
			intent1.putExtra("avgprice",
					intent.getDoubleExtra("avgprice", -0.0));
			intent1.putExtra("amount",
					intent.getStringExtra("amount"));
			intent1.putExtra("unit",
					intent.getStringExtra("unit"));
			intent1.putExtra("producttypecode",
					intent.getStringExtra("producttypecode"));
			intent1.setClass(this, CardSellActivity.class);
			startActivity(intent1);
			break;
		case R.id.recycle_but_sure:
			Log.d("FJP", "退货***********");
			// The loading dialog is shown on the UI thread before the task starts, so it is
			// visible while the background work runs.
			progressHelper.show(this);
			new Thread(new RecycleCardTask(this)).start();
			break;
		}
	}
	
	
	/**
	 * As a field initialiser, the handler exists from construction, before onCreate and before any
	 * RecycleCardTask is started.
	 */
	Handler handler = new RecycleCardHandler(this);

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session calls are paired here and in onPause.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
