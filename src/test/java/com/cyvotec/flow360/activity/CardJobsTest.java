package com.cyvotec.flow360.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.MagicCardAdapter;
import com.cyvotec.flow360.adapter.MyTrafficCardAdapter;
import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.server.FlowServer;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.MyEditText;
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

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

/** 我的卡包：按类型列出、出售/下架、官方回收、二维码、魔法卡养卡，走应用自己的页面，连本机的替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private int uuid;

	/** FlowDatabaseHelper 把数据库连接放在静态字段里，每个测试重新打开 */
	@Before
	public void freshDatabase() throws Exception {
		for (String name : new String[] { "database", "instance" }) {
			java.lang.reflect.Field f = FlowDatabaseHelper.class.getDeclaredField(name);
			f.setAccessible(true);
			if (f.get(null) instanceof java.io.Closeable) {
				((java.io.Closeable) f.get(null)).close();
			}
			f.set(null, null);
		}
	}

	@After
	public void stopServer() {
		FlowServer.stop();
	}

	/** 登录，设交易密码，充值 100 元，用余额买 count 张 productId 卡券 */
	private void loginAndBuy(String name, String productId, String price, int count) throws Exception {
		FlowServer.start();
		String phone = "1380013" + (8000 + name.length() * 37 + name.charAt(0));
		Flow360Interface.getRandomCode(context, phone, null);
		Flow360Interface.loginAccount(context, phone, FlowServer.verifyCode(phone), 1, null); // 未注册
		Flow360Interface.registerAccount(context, phone, "123456", "", 1, null);
		uuid = PreferenceStore.getInt2(context, "property_name", "key_uuid", -1);
		assertTrue(uuid > 0);
		assertTrue(Flow360Interface.rechargeAccount(context, uuid, "100", 1, "CARD" + name, null));
		String order = Flow360Interface.submitOrder(context, uuid, productId, "卡券", "" + count, "1", 1, null);
		assertTrue(Flow360Interface.confirmSystemProductPayment(context, uuid, productId, price, "" + count, "0", 1,
				"", "购买卡卷", null, order, 0));
	}

	/** 未使用的卡券张数 */
	private int owned() {
		int n = 0;
		for (com.cyvotec.flow360.model.BookInfo group : TrafficDataDao.getPurchasedProductGroups(context, uuid)) {
			n += group.getPageCount();
		}
		return n;
	}

	/** 市场(个人出售)列表里我以 price 出售的卡券条数 */
	private int myListings(String price) throws Exception {
		Flow360Interface.getTrafficList(context, true, -1, "kqll", "", "", 0, 20, "", "个人", "", null);
		Cursor c = FlowDatabaseHelper.getDatabase(context).rawQuery("select * from " + FlowDatabaseHelper.productTable
				+ " where user_id=? and sall_price=?", new String[] { "" + uuid, price });
		int n = c.getCount();
		c.close();
		return n;
	}

	private int syncedOwned() throws Exception {
		Flow360Interface.syncCoupons(context, uuid, 20150101000000L, null, false);
		return owned();
	}

	private double balance() throws Exception {
		Flow360Interface.syncUserInfo(context, uuid, null);
		return Double.parseDouble(TrafficDataDao.getUserInfo(context, uuid).getBalance());
	}

	/** 主界面（isShareOK=1 先开“分分红包”页，不依赖首页） */
	private NewMainActivity main() {
		return Robolectric.buildActivity(NewMainActivity.class, new Intent(context, NewMainActivity.class)
				.putExtra("isShareOK", 1)).setup().get();
	}

	/** 主界面点“我的卡包”，返回卡券列表 */
	private static ListView cardsTab(NewMainActivity main, int listId) throws Exception {
		main.findViewById(R.id.llt_navi_card).performClick();
		waitFor(() -> main.findViewById(listId) != null && main.findViewById(listId).getVisibility() == View.VISIBLE);
		return (ListView) main.findViewById(listId);
	}

	private static <T extends ListAdapter> T adapter(ListView list) {
		ListAdapter a = list.getAdapter();
		return (T) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
	}

	/** 确认弹窗点“确定” */
	private void popupYes() {
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_yes)
				.performClick();
	}

	/** 列表中已布局的第 pos 行（不算列表头） */
	private static View row(ListView list, int pos) {
		return list.getAdapter() == null ? null
				: list.getChildAt(pos + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
	}

	private static EditText firstEditText(View v) {
		if (v instanceof EditText) {
			return (EditText) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
			if (e != null) {
				return e;
			}
		}
		return null;
	}

	/** 运行主线程（含界面布局的帧回调），直到条件成立 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void cardsListedByKind() throws Exception {
		loginAndBuy("kind", "101", "25.00", 2);
		String order = Flow360Interface.submitOrder(context, uuid, "104", "30元话费", "1", "4", 1, null);
		Flow360Interface.confirmSystemProductPayment(context, uuid, "104", "29.50", "1", "0", 1, "", "购买卡卷", null,
				order, 0);
		NewMainActivity main = main();
		ListView traffic = cardsTab(main, R.id.my_traffic_card);
		waitFor(() -> adapter(traffic) != null && ((MyTrafficCardAdapter) adapter(traffic)).cards.size() == 1
				&& ((MyTrafficCardAdapter) adapter(traffic)).cards.get(0).getPageCount() == 2);
		MyTrafficCardAdapter trafficCards = adapter(traffic);
		assertEquals("kqll", trafficCards.cards.get(0).getIsbn());
		main.findViewById(R.id.tv_card_02).performClick();
		waitFor(() -> main.findViewById(R.id.my_tel_free_card) != null
				&& ((MyTrafficCardAdapter) adapter((ListView) main.findViewById(R.id.my_tel_free_card))).cards.size() == 1);
		MyTrafficCardAdapter tel = adapter((ListView) main.findViewById(R.id.my_tel_free_card));
		assertEquals("kqhf", tel.cards.get(0).getIsbn());
	}

	@Test
	public void sellRefusedWithoutPriceThenListedAndTakenOff() throws Exception {
		loginAndBuy("sell", "101", "25.00", 2);
		TrafficSell sell = Robolectric.buildActivity(TrafficSell.class).setup().get();
		waitFor(() -> sell.sellAdapter != null && sell.sellAdapter.getCount() == 1);
		sell.sellAdapter.getView(0, null, sell.sellList).findViewById(R.id.my_traffic_sell).performClick();
		CardSellActivity price = next(sell, CardSellActivity.class);
		price.findViewById(R.id.isOKSell).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("亲！没有输入售价哦！"));
		((MyEditText) price.findViewById(R.id.myEditText)).setText("30");
		price.findViewById(R.id.isOKSell).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayPasswordDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = firstEditText(dialog.findViewById(R.id.password));
		input.requestFocus();
		input.setText("1"); // 像用户一样逐位输入交易密码
		for (char c : "23456".toCharArray()) {
			input.append(String.valueOf(c));
		}
		dialog.findViewById(R.id.confirm_btn).performClick();
		assertEquals(1, next(price, SuessOK.class).getIntent().getIntExtra("way", 0));
		assertEquals(1, myListings("30.00")); // 市场列表里有这张卡券
		// 卡包里下架
		NewMainActivity main = main();
		ListView traffic = cardsTab(main, R.id.my_traffic_card);
		waitFor(() -> ((MyTrafficCardAdapter) adapter(traffic)).cards.size() == 2 && row(traffic, 0) != null);
		assertEquals("出售中", ((MyTrafficCardAdapter) adapter(traffic)).cards.get(0).getDescription()); // 出售中的排在前面
		row(traffic, 0).findViewById(R.id.my_traffic_soldOutImage).performClick();
		popupYes();
		waitFor(() -> "商品下架成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, ((MyTrafficCardAdapter) adapter(traffic)).cards.size());
		assertEquals(2, ((MyTrafficCardAdapter) adapter(traffic)).cards.get(0).getPageCount());
		assertEquals(0, myListings("30.00"));
	}

	@Test
	public void recycleCreditsBalance() throws Exception {
		loginAndBuy("recycle", "101", "25.00", 2);
		assertEquals(50.0, balance(), 0.001);
		NewMainActivity main = main();
		ListView traffic = cardsTab(main, R.id.my_traffic_card);
		waitFor(() -> ((MyTrafficCardAdapter) adapter(traffic)).cards.size() == 1);
		adapter(traffic).getView(0, null, traffic).findViewById(R.id.card_officialBack).performClick();
		RecycleCard recycle = next(main, RecycleCard.class);
		recycle.addAndSubView.setText("1");
		recycle.findViewById(R.id.recycle_but_sure).performClick();
		waitFor(recycle::isFinishing);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("回收成功"));
		assertEquals(75.0, balance(), 0.001); // 7 天内按买价 25 元回收
		assertEquals(1, owned());
	}

	@Test
	public void qrCodeShownAndSaved() throws Exception {
		loginAndBuy("qr", "101", "25.00", 1);
		NewMainActivity main = main();
		ListView traffic = cardsTab(main, R.id.my_traffic_card);
		waitFor(() -> ((MyTrafficCardAdapter) adapter(traffic)).cards.size() == 1);
		adapter(traffic).getView(0, null, traffic).findViewById(R.id.two_wei_ma).performClick();
		CardTwoDimensionCode qr = next(main, CardTwoDimensionCode.class);
		waitFor(() -> qr.qrImage.getDrawable() != null);
		assertTrue(qr.qrContent.contains("code="));
		qr.qrImage.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
		File[] saved = new File(Environment.getExternalStorageDirectory(), "flow360").listFiles();
		assertNotNull(saved);
		assertTrue(saved.length == 1 && saved[0].getName().startsWith("kjewm") && saved[0].length() > 0);
	}

	@Test
	public void magicCardCultivatedAndCancelled() throws Exception {
		loginAndBuy("magic", "101", "25.00", 1);
		NewMainActivity main = main();
		ListView traffic = cardsTab(main, R.id.my_traffic_card); // 卡包同步卡券
		waitFor(() -> ((MyTrafficCardAdapter) adapter(traffic)).cards.size() == 1);
		main.findViewById(R.id.llt_navi_me).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.new_person_mfa_cards).performClick();
		waitFor(() -> main.findViewById(R.id.listview_my_magic_card) != null
				&& row((ListView) main.findViewById(R.id.listview_my_magic_card), 1) != null);
		ListView list = (ListView) main.findViewById(R.id.listview_my_magic_card);
		int fb = 0;
		while (!"FBKQ".equals(((MagicCardAdapter) adapter(list)).cards.get(fb).getVoice())) {
			fb++;
		}
		final int pos = fb;
		row(list, pos).findViewById(R.id.btn_action).performClick(); // 养卡
		shadowOf(Looper.getMainLooper()).idle();
		Intent pick = shadowOf(main).getNextStartedActivity();
		UseAbleMyCardActivity picker = Robolectric.buildActivity(UseAbleMyCardActivity.class, pick).setup().get();
		ListView usable = (ListView) picker.findViewById(R.id.lv_myuseablecard);
		assertEquals(1, usable.getAdapter().getCount());
		usable.performItemClick(null, 0, 0);
		assertTrue(picker.isFinishing());
		shadowOf(main).receiveResult(pick, 10, shadowOf(picker).getResultIntent());
		waitFor(() -> "养卡中".equals(((MagicCardAdapter) adapter(list)).cards.get(pos).getLanguage())
				&& row(list, 1) != null);
		assertEquals("500M", ((TextView) row(list, pos).findViewById(R.id.tvFaceValue)).getText().toString());
		assertEquals(0, syncedOwned()); // 被养的卡不再可用
		row(list, pos).findViewById(R.id.btn_action).performClick(); // 取消养卡
		popupYes();
		waitFor(() -> "已使用".equals(((MagicCardAdapter) adapter(list)).cards.get(pos).getLanguage()));
		assertEquals(1, syncedOwned()); // 取消后卡券退回
	}
}
