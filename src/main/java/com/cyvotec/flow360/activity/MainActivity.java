package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.ForceUpdateDialog;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.common.UpdateManager;
import com.cyvotec.flow360.fragment.HomeBannerPagerAdapter;
import com.cyvotec.flow360.model.ChapterProgress;
import com.cyvotec.flow360.model.OrderInfo;
import com.cyvotec.flow360.model.ProductInfo;
import com.cyvotec.flow360.model.UpdateApplicationInfo;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.AutoTextView;
import com.cyvotec.flow360.view.PullToRefreshView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版主页面：广告轮播、消息滚动、余额，以及买流量/卖流量/送红包/收红包四个按钮。
 */
public class MainActivity extends Activity {

	static boolean loggedIn;

	Handler handler = new MainHandler(this);
	LoadingDialog appStarter;
	int userId;
	boolean hasSpecial;
	OrderInfo userInfo;
	Object lastContent;
	ArrayList<ProductInfo> banners = new ArrayList<ProductInfo>();
	ViewPager viewPager;
	PagerAdapter bannerAdapter;
	PullToRefreshView scrollController;
	ImageView loginImage;
	TextView balanceText;
	private TextView cardCountText;
	AutoTextView switcherText;
	List<ChapterProgress> switcherMessages = new ArrayList<ChapterProgress>();
	int defaultSpan = 1;
	int switchIndex;
	int tabIndex;
	View buttonBg1;
	View buttonBg2;
	View buttonBg3;
	View buttonBg4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		userId = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		hasSpecial = PreferenceStore.getString2(this, "property_name", "key_special", "").length() > 0;
		loggedIn = userId > 0;

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		scrollController = (PullToRefreshView) findViewById(R.id.scrollContent);
		scrollController.setRefreshListener(new RefreshCallback(this));
		loginImage = (ImageView) findViewById(R.id.imgUserHeadIcon);
		balanceText = (TextView) findViewById(R.id.tvBalance);
		cardCountText = (TextView) findViewById(R.id.tv_main_02);
		switcherText = (AutoTextView) findViewById(R.id.switcherTextView);
		buttonBg1 = findViewById(R.id.button_bg1);
		buttonBg2 = findViewById(R.id.button_bg2);
		buttonBg3 = findViewById(R.id.button_bg3);
		buttonBg4 = findViewById(R.id.button_bg4);
		findViewById(R.id.lltBuyTraffic).setOnClickListener(new MainTabClickListener(this, 1));
		findViewById(R.id.lltSellTraffic).setOnClickListener(new MainTabClickListener(this, 2));
		findViewById(R.id.lltGiveRedEnvelope).setOnClickListener(new MainTabClickListener(this, 3));
		findViewById(R.id.lltGetRedEnvelope).setOnClickListener(new MainTabClickListener(this, 4));
		findViewById(R.id.lltBalance).setOnClickListener(new PersonalCenterClickListener(this));

		loadUserInfo();
		showBannerList();
		appStarter = new LoadingDialog();
		appStarter.show(this);
		new Thread(new StartupTask(this)).start();
		new Thread(new TimeSyncTask(this)).start();
		// 登录用户同步个人数据（结束时发送 901），游客只加载广告
		if (userId > 0) {
			new Thread(new LoadDataTask(this)).start();
		} else {
			new Thread(new BannerLoadTask(this)).start();
		}
		checkUpdate();
	}

	final void loadUserInfo() {
		userInfo = userId > 0 ? TrafficDataDao.getUserInfo(this, userId) : null;
	}

	/**
	 * 消息滚动显示，每 3 秒上翻一条
	 */
	final void processMessages() {
		switcherMessages = TrafficDataDao.getNotifications(this, userId);
		defaultSpan = 1;
		if (switcherMessages.size() > 0) {
			switcherText.setText(switcherMessages.get(0).getChapterTitle());
		}
		handler.removeMessages(1401);
		handler.sendEmptyMessageDelayed(1401, 3000);
	}

	final void refreshCardCounts() {
		int count = TrafficDataDao.countTrafficCards(this, userId, "kqll")
				+ TrafficDataDao.countTrafficCards(this, userId, "kqhf");
		cardCountText.setText(String.valueOf(count));
	}

	final void showBannerList() {
		banners = TrafficDataDao.getBanners(this);
		String[] images = new String[banners.size()];
		for (int i = 0; i < images.length; i++) {
			images[i] = banners.get(i).getOperatorName();
		}
		if (images.length == 0) {
			viewPager.setVisibility(View.GONE);
			return;
		}
		viewPager.setVisibility(View.VISIBLE);
		bannerAdapter = new HomeBannerPagerAdapter(this, banners, userId);
		viewPager.setAdapter(bannerAdapter);
		viewPager.setCurrentItem(1, false);
		handler.removeMessages(11111);
		handler.sendEmptyMessageDelayed(11111, 3000);
	}

	/**
	 * 升级提醒：强制升级或有新版本时弹出
	 */
	private void checkUpdate() {
		String needUpdate = PreferenceStore.getString2(this, "property_name", "key_isneedupdate", "");
		String forcedUpdate = PreferenceStore.getString2(this, "property_name", "key_forcedupdate", "");
		if (!"1".equals(needUpdate) && !"1".equals(forcedUpdate)) {
			return;
		}
		UpdateApplicationInfo info = new UpdateApplicationInfo();
		info.setUrl(PreferenceStore.getString2(this, "property_name", "key_down_url", ""));
		info.setIsNeedUpdate(needUpdate);
		info.setForcedUpdate(forcedUpdate);
		info.setUpdateContent(PreferenceStore.getString2(this, "property_name", "key_updatecontent", ""));
		UpdateManager updateManager = UpdateManager.getInstance(this, info);
		ForceUpdateDialog dialog = new ForceUpdateDialog(this);
		dialog.show(info.getUpdateContent(), "淘卡淘升级提醒", "暂不升级", "确定升级");
		dialog.setConfirmListener(new ConfirmClickListener(this, dialog, updateManager));
		dialog.setCancelListener(new AccountClickListener(this, "1".equals(forcedUpdate), dialog));
	}

	final void showCancelUpgradeDialog() {
		ForceUpdateDialog dialog = new ForceUpdateDialog(this);
		dialog.show("确认暂不升级吗？淘卡淘将暂时无法使用......", "淘卡淘", "取消", "确定");
		dialog.setConfirmListener(new CloseClickListener(this, dialog));
	}

	public void postJsonInBackground(JSONObject json) {
		new Thread(new DataSyncTask(this, json)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(11111);
		handler.removeMessages(1401);
	}
}
