package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.pay.AlipayRequest;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;
import com.cyvotec.flow360.view.RadioGroup;
import com.cyvotec.flow360.wxapi.WeixinPayRequest;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 账户充值：选支付宝或微信付款，付款成功后由 RechargePayRunnable 把金额记到账户余额
 */
public class UserRechargeActivity extends Activity implements View.OnClickListener {

	static int userId;
	String amount;
	String payChannel;
	String orderNumber;
	// 2 支付宝，3 微信
	int payType = 2;
	LoadingDialog progressHelper;
	public Handler resultHandler = new RechargeHandler2(this);

	private TextView balanceText;
	private EditText amountInput;
	private RadioGroup payGroup;
	private Button rechargeButton;
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_recharge);
		progressHelper = new LoadingDialog();
		userId = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		wxApi.registerApp("YOUR_WX_APP_ID");
		balanceText = (TextView) findViewById(R.id.tv_user_02);
		balanceText.setText(TrafficDataDao.getBalance(this, userId) + "元");
		amountInput = (EditText) findViewById(R.id.et_number);
		payGroup = (RadioGroup) findViewById(R.id.radioGroup_rechsge);
		payGroup.setOnCheckedChangeListener2(new PayTypeCheckedListener(this));
		payGroup.check(R.id.radio_button_zhifubao);
		rechargeButton = (Button) findViewById(R.id.btn_submit);
		rechargeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String text = amountInput.getText().toString().trim();
		double money;
		try {
			money = Double.parseDouble(text);
		} catch (NumberFormatException e) {
			money = 0;
		}
		if (money <= 0) {
			ToastUtil.show(this, "请输入充值金额");
			return;
		}
		amount = text;
		payChannel = payType == 3 ? "weixin" : "zhifubao";
		// 订单号先存起来，付款成功后 RechargePayRunnable 从这里读
		PreferenceStore.putString(this, "property_name", PreferenceStore.CHACGE_NUMBER,
				"CZ" + userId + System.currentTimeMillis());
		orderNumber = PreferenceStore.getString2(this, "property_name", PreferenceStore.CHACGE_NUMBER, "");
		progressHelper.show(this);
		if (payType == 3) {
			new WeixinPayRequest(this, wxApi).pay("账户充值", (int) Math.round(money * 100), orderNumber,
					resultHandler);
		} else {
			new AlipayRequest().pay(this, "账户充值", "余额充值", amount, 222, orderNumber);
		}
	}

	/** 付款成功后在后台记账 */
	final void startRecharge() {
		new Thread(new RechargePayRunnable(this)).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
