package com.cyvotec.flow360.activity;

import static com.cyvotec.flow360.activity.MeTabTestSupport.startAndLogin;
import static com.cyvotec.flow360.activity.MeTabTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.server.FlowServer;
import com.cyvotec.flow360.service.NetOpenService;
import com.cyvotec.flow360.service.ServiceForDialog;
import com.cyvotec.flow360.util.PreferenceStore;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/** 升级提醒、后台消息通知、旧版主页面 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private int uuid;

	@Before
	public void login() throws Exception {
		uuid = startAndLogin(context, "wx_notice_user");
	}

	@After
	public void stopServer() throws Exception {
		MeTabTestSupport.settle();
		FlowServer.stop();
	}

	private static String title(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.title)).getText().toString();
	}

	/** 服务器发布强制升级后启动，主页面弹出升级提醒 */
	private NewMainActivity mainWithForcedUpdate() throws Exception {
		FlowServer.publishVersion(2, true);
		MeTabTestSupport.welcomeSound();
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		waitFor(() -> "1".equals(PreferenceStore.getString2(context, "property_name", "key_forcedupdate", "")));
		assertEquals("1", PreferenceStore.getString2(context, "property_name", "key_isneedupdate", ""));

		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		assertEquals("淘卡淘升级提醒", title(ShadowDialog.getLatestDialog()));
		return main;
	}

	@Test
	public void forcedUpdateFromServerShowsDialogAndSkippingClosesMain() throws Exception {
		NewMainActivity main = mainWithForcedUpdate();
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick(); // 暂不升级
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) confirm.findViewById(R.id.message)).getText().toString().contains("确认暂不升级吗"));
		confirm.findViewById(R.id.enter).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void updateDownloadCutOffShowsFailure() throws Exception {
		mainWithForcedUpdate();
		FlowServer.stop(); // 网络断开
		ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick(); // 确定升级
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "下载失败，请稍后重试！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
	}

	@Test
	public void dailySyncNotifiesAndPopsUpServerMessages() throws Exception {
		FlowServer.postMessage(uuid, "红包到账", "好友送你的红包已到账", 2);
		FlowServer.postMessage(uuid, "卡券到账", "好友送你的卡券已到账", 2);
		FlowServer.postMessage(uuid, "限时特惠", "流量卡券八折", 1);
		Service service = Robolectric.buildService(NetOpenService.class).create().startCommand(0, 1).get();
		ShadowNotificationManager notices = shadowOf(
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
		waitFor(() -> notices.size() == 2); // 两条通知各占一格

		// 弹框消息交给 ServiceForDialog
		Intent popup = shadowOf(service).getNextStartedService();
		assertEquals("com.cyvotec.flow360.startService", popup.getAction());
		Robolectric.buildService(ServiceForDialog.class, popup).create().startCommand(0, 1);
		assertEquals("限时特惠", title(ShadowDialog.getLatestDialog()));

		// 点通知经 ClickReceiver 打开消息列表
		Notification notice = notices.getAllNotifications().get(0);
		notice.contentIntent.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PersonNewsActivity.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void inviteMessageOpensInviteWithOwnCode() throws Exception {
		ContentValues invite = new ContentValues();
		invite.put("uuid", uuid);
		invite.put("id", 9);
		invite.put("title", "邀请好友");
		invite.put("desc", "邀请好友得红包");
		invite.put("inserttime", "20261218093000");
		invite.put("todo_type", 1);
		invite.put("todo_value", "7"); // 跳转至邀请界面
		invite.put("is_read", 0);
		FlowDatabaseHelper.getDatabase(context).insert(FlowDatabaseHelper.messageTable, null, invite);

		PersonNewsActivity news = Robolectric.buildActivity(PersonNewsActivity.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.lv_listMessage);
		shadowOf(Looper.getMainLooper()).idle();
		list.getChildAt(0).findViewById(R.id.llt_item).performClick();
		Intent opened = shadowOf(news).getNextStartedActivity();
		assertEquals(InviteActivity.class.getName(), opened.getComponent().getClassName());
		String code = TrafficDataDao.getRecCode(context, uuid);
		assertTrue(code.length() > 0);
		assertEquals(code, opened.getStringExtra("rec_code"));
	}

	@Test
	public void oldMainLoadsBalanceAndBannersAndOpensItsScreens() throws Exception {
		assertTrue(Flow360Interface.rechargeAccount(context, uuid, "100", 2, "R100", new Handler(Looper.getMainLooper())));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> "100.00".equals(main.balanceText.getText().toString()) && main.bannerAdapter != null
				&& main.bannerAdapter.getCount() > 0);

		int[] buttons = {R.id.lltBuyTraffic, R.id.lltSellTraffic, R.id.lltGiveRedEnvelope, R.id.lltGetRedEnvelope,
				R.id.lltBalance};
		Class<?>[] screens = {TrafficBuyList.class, TrafficSell.class, GiveRedEnvelope.class,
				GetRedEnvelopeActivity.class, PersonalCenterActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // 按钮动画结束后打开
			Intent next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}
}
