/*
 * Runs the launch screen. onCreate enables push, registers a stored user id as the push alias,
 * saves a non-empty device token, starts FlowService and loads the shared font. It then starts
 * network loading according to the stored user level, and finally starts the delay thread.
 * fontTypeface is set only here and read by other screens, so they depend on this activity having
 * run first.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.OrderInfo;
import com.cyvotec.flow360.service.FlowService;
import com.cyvotec.flow360.util.PreferenceStore;

import org.json.JSONException;

/**
 * 启动页面.
 */
public class WelcomeActivity extends Activity {

	/**
	 * Creates the bundled sound clip, stops it at once and returns the stopped player.
	 */
	public MediaPlayer createPlayer() {
		MediaPlayer player = MediaPlayer.create(this, R.raw.taokatao);
		player.stop();
		return player;
	}

	int userId;
	MediaPlayer player;
	private final int retryCode = 101;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcomeactivity);
		final com.umeng.message.PushAgent mPushAgent = com.umeng.message.PushAgent.getInstance(getApplicationContext());
		mPushAgent.enable();
		int uuid = PreferenceStore.getInt2(this, "property_name", "key_uuid",
				-1);
		// Only a positive stored id is registered. The default -1 means no user has been saved
		// yet.
		if (uuid > 0) {
			try {
				mPushAgent.addAlias("" + uuid, "TAOKATAO");

			} catch (com.umeng.message.b.ep.e e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		com.umeng.message.PushAgent.getInstance(getApplicationContext()).onAppStart();
		String myToken = com.umeng.message.UmengRegistrar.getRegistrationId(getApplicationContext());
		// Only a non-empty token replaces the stored one, so an unregistered device keeps any
		// earlier token.
		if (!myToken.equals("")) {
			PreferenceStore.putString(this, "property_name", "key_device_token",
					myToken);
		}
		System.out.println("device_token:" + myToken);
		userId = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		startService(new Intent(this, FlowService.class));
		fontTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/fangzhenglanting.ttf");
		OrderInfo orderInfo = TrafficDataDao.getUserInfo(this, userId);
		// Loading runs when no user record exists or the stored level equals 1. Any other level
		// skips it.
		if (orderInfo != null) {
			if (orderInfo.getLevel() == 1 ? true : false)
				loadNetworkData();
		} else {
			loadNetworkData();
		}
		new Thread(new WelcomeDelayRunnable(this)).start();
	}

	Handler uiHandler = new WelcomeHandler(this);

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		new Thread(new WelcomeServiceRunnable(this)).start();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	public void loadNetworkData() {
		new Thread(new WelcomeMusicRunnable(this)).start();
	}

	/**
	 * 首次启动标记。
	 */
	int one;

	/**
	 * 第一次启动时保存省份表。
	 */
	final void showFirstRunGuide() {
		one = PreferenceStore.getInt2(WelcomeActivity.this, "property_name",
				"key_one", 0);
		// key_one is 0 until the first save, so the province table is saved only once until the
		// preferences are cleared.
		if (one == 0) {
			Flow360Interface.saveProvinceTable(this);
			one = 1; // 然后设置为第二次启动
			PreferenceStore.putInt(WelcomeActivity.this, "property_name",
					"key_one", one);
		}
	}

	public static Typeface fontTypeface;
}
