package com.cyvotec.flow360.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.server.FlowServer;
import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 发红包、讨红包、分分红包与浏览器、分享：走应用自己的页面，连本机的替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private int uuid;

	@Before
	public void freshDatabase() throws Exception {
		for (String name : new String[] { "database", "instance" }) {
			java.lang.reflect.Field f = FlowDatabaseHelper.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	@After
	public void stopServer() {
		FlowServer.stop();
	}

	/** 登录（交易密码 123456，余额 100 元），用余额买 count 张 101 号卡券（移动 500M） */
	private void loginWithCards(String who, int count) throws Exception {
		FlowServer.start();
		login("1380013" + (1000 + who.hashCode() % 1000 + 1000) % 10000);
		assertTrue(Flow360Interface.updatePassword(context, uuid, "123456", null));
		assertTrue(Flow360Interface.rechargeAccount(context, uuid, "100", 1, "RED" + who, null));
		if (count > 0) {
			String order = Flow360Interface.submitOrder(context, uuid, "101", "500M", "" + count, "1", 1, null);
			assertTrue(Flow360Interface.confirmSystemProductPayment(context, uuid, "101", "25.00", "" + count, "0", 1,
					"", "购买卡卷", null, order, 0));
		}
	}

	/** 用手机号注册并登录 */
	private void login(String phone) throws Exception {
		Flow360Interface.getRandomCode(context, phone, null);
		Flow360Interface.loginAccount(context, phone, FlowServer.verifyCode(phone), 1, null); // 未注册
		Flow360Interface.registerAccount(context, phone, "123456", "", 1, null);
		uuid = com.cyvotec.flow360.util.PreferenceStore.getInt2(context, "property_name", "key_uuid", -1);
		assertTrue(uuid > 0);
	}

	/** 服务器上 101 号卡种可发的张数 */
	private String freeCount() throws Exception {
		assertTrue(Flow360Interface.initRedBagCard(context, uuid, "kqll", null));
		for (Feed kind : TrafficDataDao.getContracts(context, uuid)) {
			if (kind.getPosition() == 101) {
				return kind.getDescription();
			}
		}
		return null;
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** 运行主线程（含界面布局的帧回调），直到条件成立 */
	private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
		}
	}

	private static void enterPassword(String password) throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayPasswordDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// 像用户一样逐位输入
		EditText input = (EditText) dialog.findViewById(R.id.password).findViewById(R.id.inputView);
		input.requestFocus();
		for (char c : password.toCharArray()) {
			input.append(String.valueOf(c));
		}
		waitFor(() -> dialog.findViewById(R.id.confirm_btn).isEnabled()); // 六位输完才能确定
		dialog.findViewById(R.id.confirm_btn).performClick();
	}

	/** 分分红包页的“红包”菜单里点第 item 项 */
	private static NewMainActivity luckyMenu(int item) throws Exception {
		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("isShareOK", 1)).setup().get();
		main.findViewById(R.id.lltRedEnvelope).performClick();
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_pop_operators);
		menu.performItemClick(null, item, item);
		return main;
	}

	@Test
	public void giveEnvelopeOfTwoCardsReservesThemAndMakesLink() throws Exception {
		loginWithCards("give", 2);
		GiveRedEnvelope entry = next(luckyMenu(0), GiveRedEnvelope.class);
		entry.findViewById(R.id.imgGiveTrafficRedEnvelope).performClick();
		GiveTrafficRedEnvelope give = next(entry, GiveTrafficRedEnvelope.class);
		give.findViewById(R.id.lltSelectTrafficCardKind).performClick();
		// 选卡种：移动页列出自己的 500M，2 张
		SelectTrafficCardKindsActivity kinds = next(give, SelectTrafficCardKindsActivity.class);
		waitFor(() -> kinds.mobileCards.size() == 1 && "2".equals(kinds.mobileCards.get(0).getDescription())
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
		SendRedEnvelopeActivity send = next(give, SendRedEnvelopeActivity.class);
		assertTrue(send.shareUrl.startsWith(FlowServer.BASE + "/page/taokouling"));
		assertEquals(send.shareUrl, ((android.widget.TextView) send.findViewById(R.id.tv_send_02)).getText().toString());
		assertNotNull(((ImageView) send.findViewById(R.id.imgQR)).getDrawable());
		assertEquals("0", freeCount()); // 两张都已放进红包
	}

	@Test
	public void countOfZeroIsRefused() throws Exception {
		loginWithCards("zero", 1);
		Feed kind = new Feed();
		kind.setPosition(101);
		kind.setAuthor("移动");
		kind.setCategory("500M 流量");
		kind.setDescription("1");
		GiveTrafficRedEnvelope give = Robolectric.buildActivity(GiveTrafficRedEnvelope.class,
				new Intent(context, GiveTrafficRedEnvelope.class).putExtra("red_type", "red_traffic")
						.putExtra("red_type_two", "red_all").putExtra("trafficcardkindsandcount", kind)).setup().get();
		((EditText) give.findViewById(R.id.etRedEnvelopeCardCount)).setText("0");
		give.findViewById(R.id.btn_buy).performClick();
		assertEquals("数量为0", ShadowToast.getTextOfLatestToast());
		assertEquals("1", freeCount());
	}

	@Test
	public void shortCardsAreBoughtWithBalance() throws Exception {
		loginWithCards("short", 0);
		Feed kind = new Feed();
		kind.setPosition(101);
		kind.setAuthor("移动");
		kind.setTitle("500M");
		kind.setLink("国内流量");
		kind.setCategory("500M 流量");
		kind.setRating(25.0);
		OrderForRedEnvelope order = Robolectric.buildActivity(OrderForRedEnvelope.class,
				new Intent(context, OrderForRedEnvelope.class).putExtra("totalCounts", 2).putExtra("countAvailable", 0)
						.putExtra("needBuyCount", 2).putExtra("trafficcardkindsandcount", kind)).setup().get();
		order.findViewById(R.id.btnCofirmPay).performClick();
		enterPassword("123456");
		waitFor(order::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
		assertEquals("2", freeCount());
		Flow360Interface.syncUserInfo(context, uuid, null);
		assertEquals(50.0, Double.parseDouble(TrafficDataDao.getUserInfo(context, uuid).getBalance()), 0.001);
	}

	@Test
	public void askForEnvelopeGivesQrCode() throws Exception {
		loginWithCards("ask", 0);
		GetRedEnvelopeActivity ask = next(luckyMenu(1), GetRedEnvelopeActivity.class);
		waitFor(() -> ask.begMessageInput.getText().toString().startsWith("好友给你发红包后"));
		ask.findViewById(R.id.btnNextStep).performClick();
		GetRedEnvelopeTwoActivity two = next(ask, GetRedEnvelopeTwoActivity.class);
		waitFor(() -> two.qrCodeImage.getDrawable() != null);
		assertTrue(two.begUrl.startsWith(FlowServer.BASE + "/page/beg?code="));
	}

	@Test
	public void luckyListOpensEnvelopeInBrowserAfterShare() throws Exception {
		loginWithCards("sender", 1);
		String url = Flow360Interface.sendRedBag(context, uuid, 1, 101, 1, "恭喜发财", null);
		assertTrue(url.length() > 0);
		// 另一个用户登录，打开分分红包
		int sender = uuid;
		login("13900139000");
		assertTrue(sender != uuid);
		com.cyvotec.flow360.fragment.MyFragmetNaviLucky.refreshOnResume = true; // 菜单点击会关掉它（静态）
		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class,
				new Intent(context, NewMainActivity.class).putExtra("isShareOK", 1)).setup().get();
		ListView list = (ListView) main.findViewById(R.id.list_redenvelope_penny);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1 && list.getChildCount() > 1);
		// 点红包：当天还没分享过，先分享，分享完成后在应用内浏览器打开
		list.getChildAt(1).findViewById(R.id.img_status).performClick();
		waitFor(() -> "分享完成！".equals(ShadowToast.getTextOfLatestToast()));
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(url, open.getStringExtra("browser_url"));
		assertEquals(BrowserActivity.class.getName(),
				context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, open).setup().get();
		assertEquals(url, shadowOf(browser.webView).getLastLoadedUrl());
		assertTrue(shadowOf(browser.webView).getLastAdditionalHttpHeaders().containsKey("flow360_private_key"));
	}
}
