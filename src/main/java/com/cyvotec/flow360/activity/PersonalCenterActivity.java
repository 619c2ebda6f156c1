package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.model.OrderInfo;
import com.cyvotec.flow360.util.PreferenceStore;

/**
 * 个人中心：头像、余额、昵称、绑定号码，以及手机充值入口
 */
public class PersonalCenterActivity extends Activity {
	Handler handler;
	int userId;
	OrderInfo userInfo;
	Object recCode;
	int invitedCount;
	double rewardMoney;
	int inviteStatus;
	LoadingDialog loadingHelper;
	ImageView avatarImage;
	TextView balanceText;
	TextView userNameText;
	TextView userTelText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center);
		userId = PreferenceStore.getInt(this, "property_name", "key_uuid", -1);
		avatarImage = (ImageView) findViewById(R.id.imgUserHeadIcon);
		balanceText = (TextView) findViewById(R.id.tv_balance);
		userNameText = (TextView) findViewById(R.id.tvUserName);
		userTelText = (TextView) findViewById(R.id.tvUserTel);
		// 手机充值
		findViewById(R.id.tv_center_05).setOnClickListener(new RechargeClickListener(this));
		// 从主界面带过来的余额先显示
		if (getIntent().getStringExtra("balance") != null) {
			balanceText.setText(getIntent().getStringExtra("balance"));
		}
		refreshState();
		handler = new PersonalCenterHandler(this);
		loadingHelper = new LoadingDialog();
		loadingHelper.show(this);
		new Thread(new PersonalCenterLoader(this)).start();
	}

	/**
	 * 从数据库重新读取用户信息
	 */
	void refreshState() {
		userInfo = TrafficDataDao.getUserInfo(this, userId);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
