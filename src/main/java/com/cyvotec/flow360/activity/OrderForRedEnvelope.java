/*
 * Shows an order for the packages that the available count does not cover and hands payment to a
 * password dialog. onCreate reads the counts and a Feed from the intent, creates a partial wake
 * lock and calls initViews. initViews fills the labels, computes the amount due, takes the lock
 * and starts a one-second timer. Confirming opens PayPasswordDialog with the amount text as shown.
 * onDestroy cancels the timer and releases the lock.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog;
import com.cyvotec.flow360.view.RadioGroup;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class OrderForRedEnvelope extends Activity implements View.OnClickListener{
	
	private TextView redTextView01;
	private TextView redTextView02;
	private TextView redTextView03;
	private TextView redTextView04;
	private TextView redTextView05;
	private TextView redTextView06;
	private TextView redTextView07;
	private TextView needBuyNameLabel;
	private TextView countNameLabel;
	private TextView ownCountLabel;
	private PayPasswordDialog payPwdDialog;
	private PayPasswordDialog.OnPasswordListener payPwdListener;
	private static String payTag;
	private ImageView closeButton;
	private Button confirmButton;
	private LinearLayout weixinPayWay;
	private TextView totalCountsText;
	private TextView countAvailableText;
	private TextView needBuyCountText;
	private TextView operatorsText;
	private PowerManager.WakeLock wakeLock;
	private TextView faceValueText;
	private TextView needPayMoneyText;
	Feed cardKind;
	TextView backCalcTimeText; 
	TextView backCalcTimeHitText;
	private RadioGroup payWayGroup;
	private int totalCounts;
	private int countAvailable;
	int needBuyCount;
	Timer countdownTimer;
	int selectedWay = 1;
	int backCalculateSeconds = 1800;
	Handler countdownHandler;
	Handler handler = new Handler();
	com.cyvotec.flow360.common.LoadingDialog loadingDialog = new com.cyvotec.flow360.common.LoadingDialog();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_order_payfor);
		// A partial wake lock keeps the CPU running with the screen off, so the timer keeps
		// ticking. The lock is only created here; initViews acquires it.
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE); // 获取电源管理器对象
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ATSS"); // 获取PowerManager.WakeLock对象，后面的参数|表示同时传入两个值，最后的是LogCat里用的Tag
		countdownHandler = new RedEnvelopeCountdownHandler(this);
		Intent intent = getIntent();
		// Missing count extras read as 0. cardKind must be present, since initViews calls its
		// getters without a null check.
		totalCounts = intent.getIntExtra("totalCounts", 0);
		countAvailable = intent.getIntExtra("countAvailable", 0);
		needBuyCount = intent.getIntExtra("needBuyCount", 0);
		cardKind = (Feed)intent.getSerializableExtra("trafficcardkindsandcount");
		initViews();
	}
	/**
	 * 初始化
	 */
	private void initViews(){
		//微信支付选项
		weixinPayWay = (LinearLayout) findViewById(R.id.lltPayWay_Weixin);
		//确定支付按钮
		confirmButton = (Button)findViewById(R.id.btnCofirmPay);
		confirmButton.setOnClickListener(this);
		//关闭按钮
		closeButton = (ImageView) findViewById(R.id.imgClose);
		closeButton.setOnClickListener(this);
		
		//需要的套餐份数
		totalCountsText = (TextView)findViewById(R.id.tvTotalCounts);
		totalCountsText.setText(totalCounts + "个");
		//可用红包数量
		countAvailableText = (TextView)findViewById(R.id.tvCountAvailable);
		countAvailableText.setText(countAvailable + "个");
		//需要购买的套餐数量
		needBuyCountText = (TextView)findViewById(R.id.tvNeedBuyCount);
		needBuyCountText.setText(needBuyCount + "个");
		//运营商
		operatorsText = (TextView)findViewById(R.id.tvOperators);
		operatorsText.setText(cardKind.getAuthor());
		//面值
		faceValueText = (TextView)findViewById(R.id.tvFaceValue);
		faceValueText.setText(cardKind.getCategory());
		//需要支付费用
		needPayMoneyText = (TextView)findViewById(R.id.tvNeedPayMoney);
		// The amount is the Feed's rating times needBuyCount, formatted with two decimals and no
		// required integer digit. For example, rating 2.5 with 3 packages gives 7.5, shown as
		// "7.50", while 0.5 would show as ".50".
		double d = cardKind.getRating()*needBuyCount;
		DecimalFormat df1 = new DecimalFormat(".00");
		needPayMoneyText.setText(df1.format(d));
		//回算时间
		backCalcTimeText = (TextView)findViewById(R.id.tvBackCalculateTime);
		backCalcTimeHitText = (TextView)findViewById(R.id.tvBackCalculateTimeHit);
		
		// Acquired with no timeout, so the lock stays held until releaseWakeLock runs in
		// onDestroy.
		acquireWakeLock();
		RedEnvelopeCountdownTask countdownTask = new RedEnvelopeCountdownTask(this);
		// A daemon Timer runs the task on its own background thread, not the UI thread, first
		// after 1000 ms and then every 1000 ms.
		countdownTimer = new Timer(true);
		countdownTimer.schedule(countdownTask, 1000, 1000);
		
		
		payWayGroup = (RadioGroup) findViewById(R.id.radioGroup);
		payWayGroup.setOnCheckedChangeListener2(new RedEnvelopePayWayListener(this));
		
		redTextView01 = (TextView) findViewById(R.id.tv_red_01);
		redTextView02 = (TextView) findViewById(R.id.tv_red_02);
		redTextView03 = (TextView) findViewById(R.id.tv_red_03);
		redTextView04 = (TextView) findViewById(R.id.tv_red_04);
		redTextView05 = (TextView) findViewById(R.id.tv_red_05);
		redTextView06 = (TextView) findViewById(R.id.tv_red_06);
		redTextView07 = (TextView) findViewById(R.id.tv_red_07);
		needBuyNameLabel = (TextView) findViewById(R.id.tv_countNameNeedBuy);
		countNameLabel = (TextView) findViewById(R.id.tv_countName);
		ownCountLabel = (TextView) findViewById(R.id.tv_countNameOwn);
		// Every label here uses the typeface that WelcomeActivity holds in a static field.
		redTextView01.setTypeface(WelcomeActivity.fontTypeface);
		redTextView02.setTypeface(WelcomeActivity.fontTypeface);
		redTextView03.setTypeface(WelcomeActivity.fontTypeface);
		redTextView04.setTypeface(WelcomeActivity.fontTypeface);
		redTextView05.setTypeface(WelcomeActivity.fontTypeface);
		redTextView06.setTypeface(WelcomeActivity.fontTypeface);
		redTextView07.setTypeface(WelcomeActivity.fontTypeface);
		needBuyNameLabel.setTypeface(WelcomeActivity.fontTypeface);
		countNameLabel.setTypeface(WelcomeActivity.fontTypeface);
		ownCountLabel.setTypeface(WelcomeActivity.fontTypeface);
		
		totalCountsText.setTypeface(WelcomeActivity.fontTypeface);
		countAvailableText.setTypeface(WelcomeActivity.fontTypeface);
		needBuyCountText.setTypeface(WelcomeActivity.fontTypeface);
		operatorsText.setTypeface(WelcomeActivity.fontTypeface);
		faceValueText.setTypeface(WelcomeActivity.fontTypeface);
		needPayMoneyText.setTypeface(WelcomeActivity.fontTypeface);
		backCalcTimeText.setTypeface(WelcomeActivity.fontTypeface);
		backCalcTimeHitText.setTypeface(WelcomeActivity.fontTypeface);
		confirmButton.setTypeface(WelcomeActivity.fontTypeface);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.imgClose:
				this.finish();
				break;
			case R.id.btnCofirmPay:
				// The dialog gets the displayed text, so the amount it shows is exactly the
				// formatted string and is not recomputed.
				showPayPwdDialog(needPayMoneyText.getText().toString());
				break;
			default:
				break;
		}
		
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops further ticks; the wake lock is then released only if it is still held.
		countdownTimer.cancel();
		releaseWakeLock();
		super.onDestroy();
	}
	
	public void acquireWakeLock() { 
		if (wakeLock != null) {
			wakeLock.acquire(); 
		}
	}
	public void releaseWakeLock() {
		// The isHeld check keeps release from being called on a lock that is not held, which would
		// throw for a reference-counted wake lock.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release(); 
		}
	}
	private void showPayPwdDialog(String money) {
		// A new dialog and listener are built on each confirm press and stored in the fields,
		// replacing the previous ones. The listener, RedEnvelopePwdListener, is given this
		// activity.
		payPwdDialog = new PayPasswordDialog(OrderForRedEnvelope.this,
				R.style.mystyle, R.layout.customdialog, money,
				false);
		payPwdListener = new RedEnvelopePwdListener(OrderForRedEnvelope.this);
		payPwdDialog.setListener(payPwdListener);
		payPwdDialog.show();
	}

	public static void clearPayState() {
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume records the OrderForRedEnvelope_buy analytics event with a one-entry map
		// before resuming the analytics session, so every return to this screen counts again.
		Map<String, String> event = new HashMap<String, String>();
		event.put("OrderForRedEnvelope_buy", "红包数量不足购买：支付页面");
		com.umeng.analytics.MobclickAgent.onEvent(OrderForRedEnvelope.this, "OrderForRedEnvelope_buy", event);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

}
