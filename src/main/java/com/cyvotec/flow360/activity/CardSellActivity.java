/*
 * Shows a sell form for one card product. onCreate reads the stored key_uuid value, loads
 * OrderInfo for it through TrafficDataDao, then initViews binds the layout and fills it from the
 * launching intent's extras. The carrier string picks matching colours and backgrounds, and the
 * count selector is capped at the held quantity. Sell button clicks go to a separate listener that
 * holds this activity, and showPayPwdDialog opens the payment password dialog with its own
 * listener. Umeng analytics is told about each resume and pause.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.model.OrderInfo;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.MyEditText;
import com.cyvotec.flow360.view.NewAddAndSubView;
import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog;
import com.cyvotec.flow360.view.TitleBarWithHome;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class CardSellActivity extends Activity implements View.OnClickListener,
		NewAddAndSubView.CountChangeListener {
	private TitleBarWithHome titleBar;
	private TextView priceText;
	/**
	 * Several intent values live in static fields, so every instance of this activity shares them
	 * and they outlive it while the class stays loaded; each launch overwrites them in initViews.
	 */
	private static String cardAmount;
	private TextView operatorText;
	private static String coType;
	private TextView sizeText;
	private TextView unitText;
	private TextView havePricesText;
	static int trafficPaces;
	private TextView sellPriceText;
	static double salePrice;
	MyEditText avgPriceText;
	private Button sellButton;
	LoadingDialog progressHelper;
	static int productId;
	static int accountUuid;
	private LinearLayout cardBackground;
	private TextView sellLabel1;
	private TextView sellLabel2;
	private TextView sellLabel3;
	private TextView sellLabel4;
	static String lastValue = null;
	private PayPasswordDialog payPwdDialog;
	private PayPasswordDialog.OnPasswordListener payPwdListener;
	private static String cardUnit;
	private static String productTypeCode;

	boolean isFlagged = false;

	OrderInfo cardDetail;
	NewAddAndSubView countSelector;
	/**
	 * Built with this activity during field initialisation, before onCreate has bound any views.
	 */
	Handler handler = new CardSellHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sell_tp);
		// In this file the value read here serves only as the key for the OrderInfo lookup below.
		accountUuid = PreferenceStore.getInt2(this,
				"property_name",
				"key_uuid", -1);
		// Runs synchronously on the main thread before any view is bound.
		cardDetail = TrafficDataDao.getUserInfo(this, accountUuid);
		progressHelper = new LoadingDialog();
		initViews();
	}

	private void initViews() {
		priceText = (TextView) findViewById(R.id.sellPrice);
		priceText.setTypeface(WelcomeActivity.fontTypeface);
		avgPriceText = (MyEditText) findViewById(R.id.myEditText);
		cardBackground = (LinearLayout) findViewById(R.id.sell_card_bg);
		sizeText = (TextView) findViewById(R.id.sell_card_size);
		unitText = (TextView) findViewById(R.id.sell_card_￥orM);
		sellPriceText = (TextView) findViewById(R.id.sell_card_sellPrice);
		operatorText = (TextView) findViewById(R.id.sell_card_operator);
		havePricesText = (TextView) findViewById(R.id.sell_card_haveCardPrices);
		countSelector = (NewAddAndSubView) findViewById(R.id.new_AddAndSub);
		countSelector.setMode("sell");
		sellButton = (Button) findViewById(R.id.isOKSell);
		sellButton.setTypeface(WelcomeActivity.fontTypeface);
		// Sell button clicks go to this separate listener class, not to this activity's own
		// onClick.
		sellButton.setOnClickListener(new CardSellSubmitClickListener(this));
		this.titleBar = ((TitleBarWithHome) findViewById(R.id.titleBarWithHome));
		Intent intent = getIntent();
		// getDoubleExtra returns -0.0 when the extra is absent, so the price label below would
		// read -0.0 after string concatenation.
		salePrice = intent.getDoubleExtra("sallprice", -0.0D);
		cardAmount = intent.getStringExtra("amount");
		coType = intent.getStringExtra("cotype");
		// A missing quantity gives -1, which is shown as the text -1 and also passed to
		// setMaxCount.
		trafficPaces = intent.getIntExtra("my_traffic_paces", -1);
		productId = intent.getIntExtra("productid", 0);
		cardUnit = intent.getStringExtra("unit");
		productTypeCode = intent.getStringExtra("producttypecode");
		// The selector gets the carrier and the held quantity, so the count chosen is bounded by
		// what the user owns.
		countSelector.setCarrier(coType);
		countSelector.setMaxCount(trafficPaces);
		this.sizeText.setText(cardAmount);
		this.sellPriceText.setText(salePrice + "");
		this.operatorText.setText(coType);
		this.havePricesText.setText(trafficPaces + "");
		this.unitText.setText(cardUnit);
		// The hint is built from the average price extra: 12.5 gives 市场均价12.5元, and an absent
		// extra gives 市场均价-0.0元.
		this.avgPriceText.setHint("市场均价"
				+ intent.getDoubleExtra("avgprice", -0.0D) + "元");
		// Each of the four known carrier strings maps to one text colour for size and unit and one
		// drawable pair for the count badge and card background; any other value keeps the layout
		// defaults.
		if (coType.equals("移动")) {
			this.sizeText.setTextColor(this.getResources().getColor(
					R.color.yidong));
			this.unitText.setTextColor(this.getResources().getColor(
					R.color.yidong));

			this.havePricesText.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.green_bg_icon));
			this.cardBackground.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.sell_green_bg));
		} else if (coType.equals("电信")) {
			this.sizeText.setTextColor(this.getResources().getColor(
					R.color.dianxin));
			this.unitText.setTextColor(this.getResources().getColor(
					R.color.dianxin));

			this.havePricesText.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.blue_bg_icon));
			this.cardBackground.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.sell_blue_bg));
		} else if (coType.equals("联通")) {
			this.sizeText.setTextColor(this.getResources().getColor(
					R.color.liantong));
			this.unitText.setTextColor(this.getResources().getColor(
					R.color.liantong));

			this.havePricesText.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.orange_bg_icon));
			this.cardBackground.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.sell_orange_bg));
		} else if (coType.equals("通用")) {
			this.sizeText.setTextColor(this.getResources().getColor(
					R.color.tongyong));
			this.unitText.setTextColor(this.getResources().getColor(
					R.color.tongyong));

			this.havePricesText.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.red_bg_icon));
			this.cardBackground.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.sell_red_bg));
		}
		// The four label views only receive the shared typeface from WelcomeActivity, like the
		// value views above.
		this.sellLabel1 = (TextView) findViewById(R.id.tv_sell_01);
		this.sellLabel2 = (TextView) findViewById(R.id.tv_sell_02);
		this.sellLabel3 = (TextView) findViewById(R.id.tv_sell_03);
		this.sellLabel4 = (TextView) findViewById(R.id.tv_sell_04);
		this.unitText.setTypeface(WelcomeActivity.fontTypeface);
		this.sizeText.setTypeface(WelcomeActivity.fontTypeface);
		this.sellPriceText.setTypeface(WelcomeActivity.fontTypeface);
		this.operatorText.setTypeface(WelcomeActivity.fontTypeface);
		this.havePricesText.setTypeface(WelcomeActivity.fontTypeface);
		this.sellLabel1.setTypeface(WelcomeActivity.fontTypeface);
		this.sellLabel2.setTypeface(WelcomeActivity.fontTypeface);
		this.sellLabel3.setTypeface(WelcomeActivity.fontTypeface);
		this.sellLabel4.setTypeface(WelcomeActivity.fontTypeface);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Each call builds a new dialog and a new listener and replaces any earlier ones held in the
	 * fields; the order code is handed to the dialog at construction.
	 */
	final void showPayPwdDialog(String orderCode) {
		payPwdDialog = new PayPasswordDialog(this, R.style.mystyle,
				R.layout.customdialog, orderCode, false);
		payPwdListener = new CardSellPasswordListener(this);
		payPwdDialog.setListener(payPwdListener);
		payPwdDialog.show();
	}

	@Override
	public void onCountChanged(String sellPrice) {
	}

	@Override
	public void onResume() {
		super.onResume();
		Map<String, String> mapValue = new HashMap<String, String>();
		// Logs a custom event with one attribute on every resume, before Umeng's page session
		// call.
		mapValue.put("CardSellActivity_", "出售卡卷页面(主页过来)");
		MobclickAgent.onEvent(this, "CardSellActivity_", mapValue);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the MobclickAgent.onResume call so Umeng can close the page session.
		MobclickAgent.onPause(this);
	}
}
