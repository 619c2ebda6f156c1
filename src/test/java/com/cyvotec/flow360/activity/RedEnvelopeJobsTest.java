package com.cyvotec.flow360.activity;

import static com.cyvotec.flow360.activity.MeTabTestSupport.FRAME;
import static com.cyvotec.flow360.activity.MeTabTestSupport.balance;
import static com.cyvotec.flow360.activity.MeTabTestSupport.buyWithBalance;
import static com.cyvotec.flow360.activity.MeTabTestSupport.enterPassword;
import static com.cyvotec.flow360.activity.MeTabTestSupport.luckyMain;
import static com.cyvotec.flow360.activity.MeTabTestSupport.next;
import static com.cyvotec.flow360.activity.MeTabTestSupport.register;
import static com.cyvotec.flow360.activity.MeTabTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.server.FlowServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** 发红包、讨红包、分分红包与浏览器、分享：走应用自己的页面，连本机的替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private int uuid;

	@Before
	public void freshDatabase() throws Exception {
		MeTabTestSupport.freshDatabase();
	}

	@After
	public void stopServer() throws Exception {
		MeTabTestSupport.settle();
		FlowServer.stop();
	}

	/** 登录（交易密码 123456，余额 100 元），用余额买 count 张 101 号卡券（移动 500M） */
	private void loginWithCards(String who, int count) throws Exception {
		FlowServer.start();
		uuid = register(context, "1380013" + (1000 + who.hashCode() % 1000 + 1000) % 10000, "");
		assertTrue(Flow360Interface.updatePassword(context, uuid, "123456", null));
		assertTrue(Flow360Interface.rechargeAccount(context, uuid, "100", 1, "RED" + who, null));
		if (count > 0) {
			buyWithBalance(context, uuid, "101", "25.00", count);
		}
	}

	/** 服务器上 1 号卡种（101 号卡券的类型）可发的张数 */
	private String freeCount() throws Exception {
		assertTrue(Flow360Interface.initRedBagCard(context, uuid, "kqll", null));
		for (Feed kind : TrafficDataDao.getContracts(context, uuid)) {
			if (kind.getPosition() == 1) {
				return kind.getDescription();
			}
		}
		return null;
	}

	/** 1 号卡种（移动 500M） */
	private static Feed mobile500M() {
		Feed kind = new Feed();
		kind.setPosition(1);
		kind.setAuthor("移动");
		kind.setCategory("500M 流量");
		return kind;
	}

	/** 分分红包页的“红包”菜单里点第 item 项 */
	private static NewMainActivity luckyMenu(int item) throws Exception {
		NewMainActivity main = luckyMain();
		main.findViewById(R.id.lltRedEnvelope).performClick();
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_pop_operators);
		menu.performItemClick(null, item, item);
		return main;
	}

	@Test
	public void giveEnvelopeOfTwoCardsReservesThemAndMakesLink() throws Exception {
		loginWithCards("give", 2);
		GiveRedEnvelope entry = next(FRAME, luckyMenu(0), GiveRedEnvelope.class);
		entry.findViewById(R.id.imgGiveTrafficRedEnvelope).performClick();
		GiveTrafficRedEnvelope give = next(FRAME, entry, GiveTrafficRedEnvelope.class);
		give.findViewById(R.id.lltSelectTrafficCardKind).performClick();
		// 选卡种：移动页列出自己的 500M，2 张
		SelectTrafficCardKindsActivity kinds = next(FRAME, give, SelectTrafficCardKindsActivity.class);
		waitFor(FRAME, () -> kinds.mobileCards.size() == 1 && "2".equals(kinds.mobileCards.get(0).getDescription())
				&& ((ListView) kinds.mobileFragment.getView().findViewById(R.id.listViewForTrafficKnids)).getCount() == 1);
		ListView list = (ListView) kinds.mobileFragment.getView().findViewById(R.id.listViewForTrafficKnids);
		list.performItemClick(null, 0, 0);
		kinds.mobileFragment.getView().findViewById(R.id.btn_ok).performClick();
		assertTrue(kinds.isFinishing());
		shadowOf(give).receiveResult(kinds.getIntent(), shadowOf(kinds).getResultCode(),
				shadowOf(kinds).getResultIntent());
		((EditText) give.findViewById(R.id.etRedEnvelopeCardCount)).setText("2");
		give.findViewById(R.id.btn_buy).performClick();
		enterPassword("123456");
		SendRedEnvelopeActivity send = next(FRAME, give, SendRedEnvelopeActivity.class);
		assertTrue(send.shareUrl.startsWith(FlowServer.BASE + "/page/taokouling"));
		assertEquals(send.shareUrl, ((android.widget.TextView) send.findViewById(R.id.tv_send_02)).getText().toString());
		assertNotNull(((ImageView) send.findViewById(R.id.imgQR)).getDrawable());
		assertEquals("0", freeCount()); // 两张都已放进红包
		send.findViewById(R.id.imgBtnSend).performClick(); // 发给好友
		assertTrue(shared(send.shareUrl));
	}

	/** 分享替身收到了带这个链接的分享 */
	private static boolean shared(String link) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UMSocialService")) {
			if (item.msg.contains(" openShare ") && item.msg.contains(link)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void switchGreetingShowsAnotherEachTime() throws Exception {
		loginWithCards("greet", 0);
		GiveTrafficRedEnvelope give = Robolectric.buildActivity(GiveTrafficRedEnvelope.class,
				new Intent(context, GiveTrafficRedEnvelope.class).putExtra("red_type", "red_traffic")
						.putExtra("red_type_two", "red_all")).setup().get();
		EditText greeting = (EditText) give.findViewById(R.id.etGreetings);
		waitFor(FRAME, () -> greeting.getText().length() > 0);
		String first = greeting.getText().toString();
		give.findViewById(R.id.lltSwitchPromate).performClick(); // 换一换
		waitFor(FRAME, () -> !first.equals(greeting.getText().toString()));
		String second = greeting.getText().toString();
		give.findViewById(R.id.lltSwitchPromate).performClick();
		waitFor(FRAME, () -> !second.equals(greeting.getText().toString()));
		assertTrue(!first.equals(greeting.getText().toString()));
	}

	@Test
	public void countAboveOwnCardsIsCappedAndZeroIsRefused() throws Exception {
		loginWithCards("zero", 1);
		Feed kind = mobile500M();
		kind.setDescription("1");
		GiveTrafficRedEnvelope give = Robolectric.buildActivity(GiveTrafficRedEnvelope.class,
				new Intent(context, GiveTrafficRedEnvelope.class).putExtra("red_type", "red_traffic")
						.putExtra("red_type_two", "red_all").putExtra("trafficcardkindsandcount", kind)).setup().get();
		EditText count = (EditText) give.findViewById(R.id.etRedEnvelopeCardCount);
		count.setText("12345678901"); // more digits than an int holds
		assertEquals("1", count.getText().toString());
		count.setText("0");
		give.findViewById(R.id.btn_buy).performClick();
		assertEquals("数量为0", ShadowToast.getTextOfLatestToast());
		assertEquals("1", freeCount());
	}

	@Test
	public void shortCardsAreBoughtWithBalance() throws Exception {
		loginWithCards("short", 0);
		Feed kind = mobile500M();
		kind.setTitle("500M");
		kind.setLink("国内流量");
		kind.setRating(25.0);
		OrderForRedEnvelope order = Robolectric.buildActivity(OrderForRedEnvelope.class,
				new Intent(context, OrderForRedEnvelope.class).putExtra("totalCounts", 2).putExtra("countAvailable", 0)
						.putExtra("needBuyCount", 2).putExtra("trafficcardkindsandcount", kind)).setup().get();
		order.findViewById(R.id.btnCofirmPay).performClick();
		enterPassword("123456");
		waitFor(FRAME, order::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
		assertEquals("2", freeCount());
		assertEquals(50.0, balance(context, uuid), 0.001);
	}

	@Test
	public void askForEnvelopeGivesQrCode() throws Exception {
		loginWithCards("ask", 0);
		GetRedEnvelopeActivity ask = next(FRAME, luckyMenu(1), GetRedEnvelopeActivity.class);
		waitFor(FRAME, () -> ask.begMessageInput.getText().toString().startsWith("好友给你发红包后"));
		ask.findViewById(R.id.btnNextStep).performClick();
		GetRedEnvelopeTwoActivity two = next(FRAME, ask, GetRedEnvelopeTwoActivity.class);
		waitFor(FRAME, () -> two.qrCodeImage.getDrawable() != null);
		assertTrue(two.begUrl.startsWith(FlowServer.BASE + "/page/beg?code="));
		two.findViewById(R.id.btnBegRedEnvelope).performClick(); // 发给好友讨红包
		assertTrue(shared(two.begUrl));
	}

	@Test
	public void luckyPullRefreshClosesItsHeader() throws Exception {
		loginWithCards("pull", 0);
		NewMainActivity main = luckyMain();
		com.cyvotec.flow360.view.listview.AutoListView list = (com.cyvotec.flow360.view.listview.AutoListView) main
				.findViewById(R.id.list_redenvelope_penny);
		View header = MeTabTestSupport.field(list, "headerView");
		for (int pull = 0; pull < 2; pull++) { // 第二次下拉照样刷新
			long t = SystemClock.uptimeMillis();
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 30, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 3000, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 3000, 0));
			assertTrue(header.getPaddingTop() >= 0); // 刷新中，列表头展开
			waitFor(FRAME, () -> header.getPaddingTop() < 0);
		}
	}

	@Test
	public void luckyListOpensEnvelopeInBrowserAfterShare() throws Exception {
		loginWithCards("sender", 1);
		String url = Flow360Interface.sendRedBag(context, uuid, 1, 1, 1, "恭喜发财", null);
		assertTrue(url.length() > 0);
		// 另一个用户登录，打开分分红包
		int sender = uuid;
		uuid = register(context, "13900139000", "");
		assertTrue(sender != uuid);
		com.cyvotec.flow360.fragment.MyFragmetNaviLucky.refreshOnResume = true; // 菜单点击会关掉它（静态）
		NewMainActivity main = luckyMain();
		ListView list = (ListView) main.findViewById(R.id.list_redenvelope_penny);
		waitFor(FRAME, () -> list.getAdapter() != null && list.getAdapter().getCount() > 1 && list.getChildCount() > 1);
		// 点红包：当天还没分享过，先分享，分享完成后在应用内浏览器打开
		list.getChildAt(1).findViewById(R.id.img_status).performClick();
		waitFor(FRAME, () -> "分享完成！".equals(ShadowToast.getTextOfLatestToast()));
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(url, open.getStringExtra("browser_url"));
		assertEquals(BrowserActivity.class.getName(),
				context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
		assertEquals(url, shadowOf(browser.webView).getLastLoadedUrl());
		assertTrue(shadowOf(browser.webView).getLastAdditionalHttpHeaders().containsKey("flow360_private_key"));
	}
}
