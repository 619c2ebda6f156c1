package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.PreferenceStore;

/**
 * 余额页面：显示账户余额，进入提现(PersonalBalanceActivity)和充值(UserRechargeActivity)
 */
public class BalanceShowActivity extends Activity {

	TextView balanceText;
	private LinearLayout pickUpMoneyLayout;
	private TextView rechargeText;
	private int uuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.balance_show);
		uuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		balanceText = (TextView) findViewById(R.id.tv_balance_02);
		// 个人中心传来的余额文字(带“元”)
		String balance = getIntent().getStringExtra("balance");
		balanceText.setText(balance == null ? "" : balance);
		pickUpMoneyLayout = (LinearLayout) findViewById(R.id.llt_pickUpMoney);
		pickUpMoneyLayout.setOnClickListener(new BalanceShowClickListener(this));
		rechargeText = (TextView) findViewById(R.id.tv_balance_04);
		rechargeText.setOnClickListener(new RechargeClickListener2(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 提现、充值后回到本页，显示数据库里的最新余额
		String balance = TrafficDataDao.getBalance(this, uuid);
		if (balance != null && balance.length() > 0) {
			balanceText.setText(balance + "元");
		}
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
