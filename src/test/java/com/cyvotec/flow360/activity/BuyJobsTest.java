package com.cyvotec.flow360.activity;

import static com.cyvotec.flow360.activity.MeTabTestSupport.buyWithBalance;
import static com.cyvotec.flow360.activity.MeTabTestSupport.enterPassword;
import static com.cyvotec.flow360.activity.MeTabTestSupport.next;
import static com.cyvotec.flow360.activity.MeTabTestSupport.register;
import static com.cyvotec.flow360.activity.MeTabTestSupport.waitFor;
import static com.cyvotec.flow360.activity.MeTabTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.server.FlowServer;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.MyAutoSerarcEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 买卡、支付、手机充值、用卡充手机、优惠：走应用自己的页面，连本机的替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class BuyJobsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private int uuid;

	@After
	public void stopServer() throws Exception {
		MeTabTestSupport.settle();
		FlowServer.stop();
	}

	/** 注册并登录（登录密码即交易密码 123456），账户充值 money 元 */
	private void login(String money) throws Exception {
		FlowServer.start();
		uuid = register(context, "13900139" + money.length() + "00", "");
		PreferenceStore.putString(context, "property_name", "key_province_city", "广东");
		assertTrue(Flow360Interface.rechargeAccount(context, uuid, money, 2, "R" + money, null));
		Flow360Interface.syncUserInfo(context, uuid, null);
		Flow360Interface.downloadProductTypes(context, null, null); // 启动时同步的产品类型
	}

	/** 应用自己记下的余额 */
	private double balance() {
		return Double.parseDouble(TrafficDataDao.getUserInfo(context, uuid).getBalance());
	}

	/** 市场列表里点 id 为 productId 的卡券的“购买”，到购买页 */
	private TrafficBuy openProduct(String productId) throws Exception {
		TrafficBuyList list = Robolectric.buildActivity(TrafficBuyList.class).setup().get();
		waitFor(() -> list.productAdapter != null && list.productAdapter.getCount() > 0);
		int i = 0;
		while (!productId.equals(list.productAdapter.products.get(i).getProductId())) {
			i++;
		}
		list.productAdapter.getView(i, null, list.productList).findViewById(R.id.lltBuyTrafficCard).performClick();
		return next(list, TrafficBuy.class);
	}

	private PayForActivity payScreenForTwoCards() throws Exception {
		TrafficBuy buy = openProduct("101");
		buy.findViewById(R.id.new_add).performClick();
		buy.findViewById(R.id.confirm_use).performClick();
		return next(buy, PayForActivity.class);
	}

	@Test
	public void buyTwoCardsWithBalance() throws Exception {
		login("100");
		PayForActivity pay = payScreenForTwoCards();
		assertEquals("2", pay.buyCount);
		pay.findViewById(R.id.btnPay).performClick();
		enterPassword("123456");
		PayMoneySuccessActivity paid = next(pay, PayMoneySuccessActivity.class);
		assertEquals(50.0, balance(), 0.001); // 25 元 × 2
		assertEquals(2, TrafficDataDao.countOwnedProducts(context, "kqll", "101"));

		// 送给好友：买到的两张包成红包
		paid.findViewById(R.id.btn_sendToFriend).performClick();
		GiveTrafficRedEnvelope give = next(paid, GiveTrafficRedEnvelope.class);
		((EditText) give.findViewById(R.id.etRedEnvelopeCardCount)).setText("2");
		give.findViewById(R.id.btn_buy).performClick();
		enterPassword("123456");
		assertTrue(next(give, SendRedEnvelopeActivity.class).shareUrl.startsWith(FlowServer.BASE + "/page/taokouling"));
	}

	@Test
	public void newUserPaysByBalanceRightAfterRegistering() throws Exception {
		FlowServer.start();
		uuid = register(context, "13900139555", ""); // 还没打开过“我的”页
		PreferenceStore.putString(context, "property_name", "key_province_city", "广东");
		PayForActivity pay = payScreenForTwoCards();
		pay.findViewById(R.id.btnPay).performClick();
		assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.findViewById(R.id.btnPay).isEnabled()); // 可再点或改用别的付款方式
	}

	@Test
	public void discountCardListedAndLowersThePrice() throws Exception {
		login("100");
		assertTrue(Flow360Interface.fetchMagicCards(context, uuid, null, false)); // 新用户送的 8.5 折卡
		TrafficBuy buy = openProduct("101");
		assertEquals("21.25", ((android.widget.TextView) buy.findViewById(R.id.tvTotalPrice)).getText().toString()); // 唯一的打折卡已预先选上
		buy.findViewById(R.id.isHave_margicard_buy_LL).performClick();
		DaZheCardsActivity cards = next(buy, DaZheCardsActivity.class);
		ListView list = (ListView) cards.findViewById(R.id.dazhe_card_lv);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		list.getAdapter().getView(0, null, list).performClick();
		waitFor(cards::isFinishing);
		buy.onResume(); // 回到购买页
		assertEquals("21.25", ((android.widget.TextView) buy.findViewById(R.id.tvTotalPrice)).getText().toString());
	}

	@Test
	public void marketFiltersNarrowTheList() throws Exception {
		login("100");
		TrafficBuyList list = Robolectric.buildActivity(TrafficBuyList.class,
				new Intent(context, TrafficBuyList.class).putExtra("buyCardType", "流量")).setup().get();
		waitFor(() -> list.productAdapter != null && list.productAdapter.getCount() == 3); // 不含话费卡 104
		assertEquals("官方", ((android.widget.TextView) list.productAdapter.getView(0, null, list.productList)
				.findViewById(R.id.tvUserType)).getText().toString());
		pickSize(list, "500M");
		waitFor(() -> list.productAdapter.getCount() == 1 && "101".equals(list.productAdapter.products.get(0).getProductId()));
		// 运营商选联通，大小弹窗给出联通的大小
		list.findViewById(R.id.layout_operators).performClick();
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv_pop_operators)).performItemClick(null, 1, 1);
		waitFor(() -> list.productAdapter.getCount() == 1 && "102".equals(list.productAdapter.products.get(0).getProductId()));
		pickSize(list, "1G");
		waitFor(() -> list.productAdapter.getCount() == 1 && "102".equals(list.productAdapter.products.get(0).getProductId()));
	}

	@Test
	public void sizesPickedBeforeThePopupClosesStayPicked() throws Exception {
		login("100");
		TrafficBuyList list = Robolectric.buildActivity(TrafficBuyList.class,
				new Intent(context, TrafficBuyList.class).putExtra("buyCardType", "流量")).setup().get();
		waitFor(() -> list.productAdapter != null && list.productAdapter.getCount() == 3);
		tapSize(list, "500M");
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss(); // 关掉弹窗，再打开选第二个
		pickSize(list, "300M");
		waitFor(() -> list.productAdapter.getCount() == 2);
	}

	/** 打开流量大小弹窗，点网格里显示的 size 按钮 */
	private static void tapSize(TrafficBuyList list, String size) {
		list.findViewById(R.id.layout_flow_size).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int i = 0;
		while (!size.equals(list.sizeAdapter.getItem(i))) {
			i++;
		}
		list.sizeGrid.getChildAt(i).findViewById(R.id.item_button).performClick();
	}

	/** 流量大小弹窗里选 size 并确定（弹窗只有当前运营商的大小） */
	private static void pickSize(TrafficBuyList list, String size) {
		tapSize(list, size);
		list.sizeGrid.getRootView().findViewById(R.id.size_OK).performClick();
	}

	@Test
	public void refusedWithTooSmallBalanceOrWrongPassword() throws Exception {
		login("30");
		PayForActivity pay = payScreenForTwoCards();
		pay.findViewById(R.id.btnPay).performClick();
		assertEquals("余额不足！", ShadowToast.getTextOfLatestToast());

		Intent one = new Intent(pay.getIntent()).putExtra("buyCount", "1");
		PayForActivity payOne = Robolectric.buildActivity(PayForActivity.class, one).setup().get();
		payOne.findViewById(R.id.btnPay).performClick();
		enterPassword("654321");
		waitFor(() -> payOne.paramsMap.containsKey("PayForActivity_payfail")); // 交易密码错误
		assertEquals(30.0, MeTabTestSupport.balance(context, uuid), 0.001);
		assertTrue(shadowOf(payOne).peekNextStartedActivity() == null);
	}

	@Test
	public void alipayPaymentStaysUnpaid() throws Exception {
		login("100");
		PayForActivity pay = payScreenForTwoCards();
		pay.findViewById(R.id.layout_payfor_ZFB).performClick();
		pay.findViewById(R.id.btnPay).performClick();
		waitToast("订购失败");
		assertEquals(100.0, MeTabTestSupport.balance(context, uuid), 0.001);
		assertEquals(0, TrafficDataDao.countOwnedProducts(context, "kqll", "101"));
	}

	@Test
	public void topUpPhoneFromPersonalCenter() throws Exception {
		login("100");
		PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		waitFor(() -> "100.00".equals(center.balanceText.getText().toString()));
		center.findViewById(R.id.tv_center_05).performClick();
		RechargeActivity recharge = next(center, RechargeActivity.class);
		((MyAutoSerarcEditText) recharge.findViewById(R.id.myAutoSearchEditText)).setPhoneAndStatus("13800138000", "");
		waitFor(() -> recharge.locationView.getText().toString().endsWith("移动"));
		recharge.adapter.getView(0, null, recharge.gridView).findViewById(R.id.rechage_select).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		recharge.findViewById(R.id.rechage_but).performClick();
		PayForActivity pay = next(recharge, PayForActivity.class);
		assertEquals("13800138000", pay.phoneNumber);
		pay.findViewById(R.id.btnPay).performClick();
		enterPassword("123456");
		next(pay, PayMoneySuccessForTelActivity.class);
		assertTrue(balance() < 100.0);
	}

	@Test
	public void chargePhoneFromOwnedCard() throws Exception {
		login("100");
		buyWithBalance(context, uuid, "104", "29.50", 1);
		Intent intent = new Intent(context, ChargeForPhone.class).putExtra("productid", 104)
				.putExtra("sallprice", 29.5).putExtra("cotype", "通用").putExtra("my_traffic_paces", 1)
				.putExtra("amount", "30").putExtra("unit", "元").putExtra("producttypecode", "kqhf");
		ChargeForPhone charge = Robolectric.buildActivity(ChargeForPhone.class, intent).setup().get();
		charge.phoneInput.setPhoneAndStatus("13800138000", "");
		charge.findViewById(R.id.redbag_card_useOK).performClick();
		SuessOK ok = next(charge, SuessOK.class);
		assertEquals(2, ok.getIntent().getIntExtra("way", 0));
	}

	@Test
	public void openDeal() throws Exception {
		login("100");
		Flow360Interface.refreshBanners(context, null, uuid);
		MorePreferentialActivity deals = Robolectric.buildActivity(MorePreferentialActivity.class).setup().get();
		ListView list = (ListView) deals.findViewById(R.id.lv_more_preferential);
		assertEquals(1, list.getAdapter().getCount());
		list.getAdapter().getView(0, null, list).findViewById(R.id.img_moreprefenretial).performClick();
		assertTrue(shadowOf(deals).peekNextStartedActivity() != null);
		// 购买页的优惠说明
		TrafficBuy buy = openProduct("102");
		buy.findViewById(R.id.llt_preferential).performClick();
		next(buy, PreferentialDetailsActivity.class);
	}
}
