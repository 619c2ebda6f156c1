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

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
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
import com.cyvotec.flow360.view.MyEditText;
import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** 我的卡包：按类型列出、出售/下架、官方回收、二维码、魔法卡养卡，走应用自己的页面，连本机的替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private int uuid;

	/** FlowDatabaseHelper 把数据库连接放在静态字段里，每个测试重新打开 */
	@Before
	public void freshDatabase() throws Exception {
		MeTabTestSupport.freshDatabase();
	}

	@After
	public void stopServer() throws Exception {
		MeTabTestSupport.settle();
		FlowServer.stop();
	}

	/** 登录，设交易密码，充值 100 元，用余额买 count 张 productId 卡券 */
	private void loginAndBuy(String name, String productId, String price, int count) throws Exception {
		FlowServer.start();
		uuid = register(context, "1380013" + (8000 + name.length() * 37 + name.charAt(0)), "");
		assertTrue(Flow360Interface.rechargeAccount(context, uuid, "100", 1, "CARD" + name, null));
		buyWithBalance(context, uuid, productId, price, count);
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

	/** 主界面点“我的卡包”，返回卡券列表 */
	private static ListView cardsTab(NewMainActivity main, int listId) throws Exception {
		main.findViewById(R.id.llt_navi_card).performClick();
		waitFor(FRAME, () -> main.findViewById(listId) != null && main.findViewById(listId).getVisibility() == View.VISIBLE);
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

	@Test
	public void cardsListedByKind() throws Exception {
		loginAndBuy("kind", "101", "25.00", 2);
		buyWithBalance(context, uuid, "104", "29.50", 1);
		NewMainActivity main = luckyMain();
		ListView traffic = cardsTab(main, R.id.my_traffic_card);
		waitFor(FRAME, () -> adapter(traffic) != null && ((MyTrafficCardAdapter) adapter(traffic)).cards.size() == 1
				&& ((MyTrafficCardAdapter) adapter(traffic)).cards.get(0).getPageCount() == 2);
		MyTrafficCardAdapter trafficCards = adapter(traffic);
		assertEquals("kqll", trafficCards.cards.get(0).getIsbn());
		main.findViewById(R.id.tv_card_02).performClick();
		waitFor(FRAME, () -> main.findViewById(R.id.my_tel_free_card) != null
				&& ((MyTrafficCardAdapter) adapter((ListView) main.findViewById(R.id.my_tel_free_card))).cards.size() == 1);
		MyTrafficCardAdapter tel = adapter((ListView) main.findViewById(R.id.my_tel_free_card));
		assertEquals("kqhf", tel.cards.get(0).getIsbn());
	}

	@Test
	public void sellRefusedWithoutPriceThenListedAndTakenOff() throws Exception {
		loginAndBuy("sell", "101", "25.00", 3);
		TrafficSell sell = Robolectric.buildActivity(TrafficSell.class).setup().get();
		waitFor(FRAME, () -> sell.sellAdapter != null && sell.sellAdapter.getCount() == 1);
		sell.sellAdapter.getView(0, null, sell.sellList).findViewById(R.id.my_traffic_sell).performClick();
		CardSellActivity price = next(FRAME, sell, CardSellActivity.class);
		price.findViewById(R.id.isOKSell).performClick();
		waitFor(FRAME, () -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("亲！没有输入售价哦！"));
		// 输了售价又删掉：提交后加载框照样关掉
		android.widget.EditText typed = (android.widget.EditText) price.findViewById(R.id.etMyEditText);
		typed.setText("3");
		typed.setText("");
		price.findViewById(R.id.isOKSell).performClick();
		enterPassword("123456");
		waitFor(FRAME, () -> !(ShadowDialog.getLatestDialog() instanceof PayPasswordDialog) && !ShadowDialog.getLatestDialog().isShowing());
		((MyEditText) price.findViewById(R.id.myEditText)).setText("30");
		price.findViewById(R.id.new_add).performClick(); // 出售 2 张
		price.findViewById(R.id.isOKSell).performClick();
		enterPassword("123456");
		assertEquals(1, next(FRAME, price, SuessOK.class).getIntent().getIntExtra("way", 0));
		assertEquals(1, myListings("30.00")); // 市场列表里有这张卡券
		// 卡包里下架
		NewMainActivity main = luckyMain();
		ListView traffic = cardsTab(main, R.id.my_traffic_card);
		waitFor(FRAME, () -> ((MyTrafficCardAdapter) adapter(traffic)).cards.size() == 2 && row(traffic, 0) != null);
		com.cyvotec.flow360.model.BookInfo onSale = ((MyTrafficCardAdapter) adapter(traffic)).cards.get(0);
		assertEquals("出售中", onSale.getDescription()); // 出售中的排在前面，按售价
		assertEquals(2, onSale.getPageCount());
		assertEquals(30.0, onSale.getPrice(), 0.001);
		assertEquals(1, ((MyTrafficCardAdapter) adapter(traffic)).cards.get(1).getPageCount()); // 还拥有 1 张
		assertEquals(25.0, ((MyTrafficCardAdapter) adapter(traffic)).cards.get(1).getPrice(), 0.001); // 按买价
		row(traffic, 0).findViewById(R.id.my_traffic_soldOutImage).performClick();
		popupYes();
		waitFor(FRAME, () -> "商品下架成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, ((MyTrafficCardAdapter) adapter(traffic)).cards.size());
		assertEquals(3, ((MyTrafficCardAdapter) adapter(traffic)).cards.get(0).getPageCount());
		assertEquals(0, myListings("30.00"));
	}

	/** 卡包里点“官方回收”，回收 1 张；页面显示的价格即服务器付的价格 */
	private void recycleOne(String shownPrice) throws Exception {
		NewMainActivity main = luckyMain();
		ListView traffic = cardsTab(main, R.id.my_traffic_card);
		waitFor(FRAME, () -> ((MyTrafficCardAdapter) adapter(traffic)).cards.size() == 1 // 卡包同步完回收天数
				&& com.cyvotec.flow360.util.PreferenceStore.getInt2(context, "property_name", "key_day", -1) > 0);
		adapter(traffic).getView(0, null, traffic).findViewById(R.id.card_officialBack).performClick();
		RecycleCard recycle = next(FRAME, main, RecycleCard.class);
		assertEquals(shownPrice, ((TextView) recycle.findViewById(R.id.recycle_money)).getText().toString());
		recycle.addAndSubView.setText("1");
		recycle.findViewById(R.id.recycle_but_sure).performClick();
		waitFor(FRAME, recycle::isFinishing);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("回收成功"));
	}

	@Test
	public void recyclePaysBuyPriceWithinKeyDaysThenLowerPrice() throws Exception {
		loginAndBuy("recycle", "101", "25.00", 1);
		FlowServer.backdateCards(uuid, 10); // 10 天前买的
		Thread.sleep(1100); // 更新时间记到秒：今天买的那张更新得晚，回收页点名它
		buyWithBalance(context, uuid, "101", "25.00", 1);
		assertEquals(2, syncedOwned());
		assertEquals(50.0, balance(context, uuid), 0.001);
		recycleOne("25.0"); // 页面点名的是今天买的那张
		assertEquals(75.0, balance(context, uuid), 0.001); // 7 天内按买价 25 元回收
		assertEquals(1, syncedOwned());
		recycleOne("20.0");
		assertEquals(95.0, balance(context, uuid), 0.001); // 按回收价 20 元
	}

	@Test
	public void newCardsBubbleShownThenClearedByOpeningTheirPage() throws Exception {
		loginAndBuy("bubble", "101", "25.00", 2);
		buyWithBalance(context, uuid, "104", "29.50", 1);
		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get(); // 首页同步卡券
		TextView bubble = (TextView) main.findViewById(R.id.tv_mycard_qipao);
		waitFor(FRAME, () -> bubble.getVisibility() == View.VISIBLE && "3".equals(bubble.getText().toString()));
		cardsTab(main, R.id.my_traffic_card);
		assertEquals(View.GONE, bubble.getVisibility());
		TextView tel = (TextView) main.findViewById(R.id.tv_card_02);
		assertEquals("话费卡(1)", tel.getText().toString());
		assertEquals("流量卡", ((TextView) main.findViewById(R.id.tv_card_01)).getText().toString()); // 打开的页
		tel.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("话费卡", tel.getText().toString());
		Cursor c = FlowDatabaseHelper.getDatabase(context).rawQuery("select numnewmycard, numnewtraficcard, numnewphonecard"
				+ " from " + FlowDatabaseHelper.userInfoTable + " where uuid=?", new String[] { "" + uuid });
		assertTrue(c.moveToFirst());
		assertEquals(0, c.getInt(0) + c.getInt(1) + c.getInt(2));
		c.close();
	}

	@Test
	public void homeBubbleShowsCardsBoughtWhileAway() throws Exception {
		loginAndBuy("away", "101", "25.00", 1);
		ActivityController<NewMainActivity> shown = Robolectric.buildActivity(NewMainActivity.class).setup();
		TextView bubble = (TextView) shown.get().findViewById(R.id.tv_mycard_qipao);
		waitFor(FRAME, () -> bubble.getVisibility() == View.VISIBLE && "1".equals(bubble.getText().toString()));
		shown.pause(); // 去买 2 张，付款后同步卡券，再回到首页
		buyWithBalance(context, uuid, "101", "25.00", 2);
		Flow360Interface.syncCoupons(context, uuid, 20150101000000L, null, false);
		shown.resume();
		assertEquals("3", bubble.getText().toString());
	}

	@Test
	public void cardsRedEnvelopeSendsThatKind() throws Exception {
		loginAndBuy("redbag", "101", "25.00", 1);
		NewMainActivity main = luckyMain();
		ListView traffic = cardsTab(main, R.id.my_traffic_card);
		waitFor(FRAME, () -> ((MyTrafficCardAdapter) adapter(traffic)).cards.size() == 1);
		adapter(traffic).getView(0, null, traffic).findViewById(R.id.card_redbag).performClick();
		GiveRedEnvelope entry = next(FRAME, main, GiveRedEnvelope.class);
		entry.findViewById(R.id.imgGiveTrafficRedEnvelope).performClick();
		GiveTrafficRedEnvelope give = next(FRAME, entry, GiveTrafficRedEnvelope.class);
		((android.widget.EditText) give.findViewById(R.id.etRedEnvelopeCardCount)).setText("1");
		give.findViewById(R.id.btn_buy).performClick();
		enterPassword("123456");
		next(FRAME, give, SendRedEnvelopeActivity.class);
		assertEquals(0, syncedOwned()); // 这张卡放进了红包
	}

	@Test
	public void qrCodeShownAndSaved() throws Exception {
		loginAndBuy("qr", "101", "25.00", 1);
		NewMainActivity main = luckyMain();
		ListView traffic = cardsTab(main, R.id.my_traffic_card);
		waitFor(FRAME, () -> ((MyTrafficCardAdapter) adapter(traffic)).cards.size() == 1);
		adapter(traffic).getView(0, null, traffic).findViewById(R.id.two_wei_ma).performClick();
		CardTwoDimensionCode qr = next(FRAME, main, CardTwoDimensionCode.class);
		waitFor(FRAME, () -> qr.qrImage.getDrawable() != null);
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
		NewMainActivity main = luckyMain();
		ListView traffic = cardsTab(main, R.id.my_traffic_card); // 卡包同步卡券
		waitFor(FRAME, () -> ((MyTrafficCardAdapter) adapter(traffic)).cards.size() == 1);
		main.findViewById(R.id.llt_navi_me).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.new_person_mfa_cards).performClick();
		waitFor(FRAME, () -> main.findViewById(R.id.listview_my_magic_card) != null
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
		waitFor(FRAME, () -> "养卡中".equals(((MagicCardAdapter) adapter(list)).cards.get(pos).getLanguage())
				&& row(list, 1) != null);
		assertEquals("500M", ((TextView) row(list, pos).findViewById(R.id.tvFaceValue)).getText().toString());
		assertEquals(0, syncedOwned()); // 被养的卡不再可用
		row(list, pos).findViewById(R.id.btn_action).performClick(); // 取消养卡
		popupYes();
		waitFor(FRAME, () -> "已使用".equals(((MagicCardAdapter) adapter(list)).cards.get(pos).getLanguage()));
		assertEquals(1, syncedOwned()); // 取消后卡券退回
	}
}
