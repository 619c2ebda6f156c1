package com.cyvotec.flow360.activity;

import static com.cyvotec.flow360.activity.MeTabTestSupport.FRAME;
import static com.cyvotec.flow360.activity.MeTabTestSupport.balance;
import static com.cyvotec.flow360.activity.MeTabTestSupport.enterPassword;
import static com.cyvotec.flow360.activity.MeTabTestSupport.next;
import static com.cyvotec.flow360.activity.MeTabTestSupport.register;
import static com.cyvotec.flow360.activity.MeTabTestSupport.waitFor;
import static com.cyvotec.flow360.activity.MeTabTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.server.FlowServer;
import com.cyvotec.flow360.view.AutoTextView;
import com.cyvotec.flow360.view.MyEditText;
import com.cyvotec.flow360.view.listview.MyListViewForLoading;
import com.cyvotec.flow360.wxapi.WeixinPayRequest;

import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 签到、邀请、余额/提现/充值、交易记录、消息：从“我的”页打开的页面，连本机替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private int uuid;

	@Before
	public void login() throws Exception {
		MeTabTestSupport.freshDatabase();
		FlowServer.start();
		uuid = register(ctx, "13912345670", ""); // 用短信验证码注册(交易密码 123456)，注册后即登录
		Flow360Interface.syncUserInfo(ctx, uuid, null);
	}

	@After
	public void stopServer() throws Exception {
		MeTabTestSupport.settle();
		FlowServer.stop();
	}

	private static String shown(AutoTextView v) {
		// 翻转动画的两面：最后写入的数字在其中一面
		return ((TextView) v.getChildAt(0)).getText() + "|" + ((TextView) v.getChildAt(1)).getText();
	}

	@Test
	public void signInMarksTodayOncePerDay() throws Exception {
		SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
		waitFor(() -> a.signInInfoBackup != null);
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		assertEquals(today, a.signInDays.get(today - 1).getRight());
		assertEquals(1, a.signInDays.get(today - 1).getSpacing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(shown(a.signText04).contains("1"));
		assertEquals(1, TrafficDataDao.getSignSummary(ctx).getTotal());

		// 同一天再打开：不再签到，次数不变；服务器也不会记第二次
		SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
		assertTrue(shown(again.signText04).contains("1"));
		Flow360Interface.signOn(ctx, uuid, null);
		Flow360Interface.syncSignonInfo(ctx, uuid, null);
		assertEquals(1, TrafficDataDao.getSignSummary(ctx).getTotal());

		again.findViewById(R.id.detail_description).performClick();
		DetailDescriptionActivity help = next(again, DetailDescriptionActivity.class);
		assertTrue(shadowOf((android.webkit.WebView) help.findViewById(R.id.webView)).getLastLoadedUrl()
				.endsWith("/page/sign"));
	}

	@Test
	public void inviteCodeEnteredByFriendThenSettled() throws Exception {
		String code = TrafficDataDao.getRecCode(ctx, uuid);
		InviteWayActivity way = Robolectric.buildActivity(InviteWayActivity.class,
				new Intent(ctx, InviteWayActivity.class).putExtra("rec_code", code)).setup().get();
		assertEquals(code, ((TextView) way.findViewById(R.id.invite_code)).getText().toString());
		way.findViewById(R.id.invite_copy).performClick();
		assertEquals("复制粘贴版成功！", ShadowToast.getTextOfLatestToast());
		ClipboardManager clip = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clip.getText().toString().endsWith("v=" + code));

		// 两个好友注册时填写邀请码，之后回到自己的账号
		assertTrue(register(ctx, "13912345671", code) != uuid);
		register(ctx, "13912345672", code);
		Flow360Interface.loginAccount(ctx, "13912345670", "123456", 0, null);

		// “我的”页载入邀请信息，再点“邀请好友”
		NewMainActivity main = MeTabTestSupport.luckyMain();
		main.findViewById(R.id.llt_navi_me).performClick();
		waitFor(FRAME, () -> main.findViewById(R.id.new_peoples) != null
				&& "2".equals(((TextView) main.findViewById(R.id.new_peoples)).getText().toString()));
		main.findViewById(R.id.new_lltInvite).performClick();
		InviteActivity invite = next(main, InviteActivity.class);
		assertEquals("2", invite.peopleCountText.getText().toString());
		assertEquals("10.0元", invite.moneyText.getText().toString());
		assertEquals("邀请好友[2人]", ((TextView) invite.findViewById(R.id.invite_how_manyMan)).getText().toString());
		assertEquals(2, ((ListView) invite.findViewById(R.id.invite_lvmessage)).getAdapter().getCount()); // 两人都列出
		invite.settleButton.performClick();
		invite.submitButton.performClick();
		waitToast("结算完成！");
		assertEquals(10.0, balance(ctx, uuid), 0.001);
		assertTrue(!invite.settleButton.isClickable());
	}

	@Test
	public void rechargeNeedsPaymentThenWithdrawWithinBalance() throws Exception {
		ActivityController<BalanceShowActivity> shown = Robolectric.buildActivity(BalanceShowActivity.class,
				new Intent(ctx, BalanceShowActivity.class).putExtra("balance", "0.00元")).setup();
		BalanceShowActivity show = shown.get();
		show.findViewById(R.id.tv_balance_04).performClick();
		UserRechargeActivity recharge = next(show, UserRechargeActivity.class);
		((EditText) recharge.findViewById(R.id.et_number)).setText("50");
		recharge.findViewById(R.id.btn_submit).performClick();
		waitToast("支付失败");
		assertEquals(0.0, balance(ctx, uuid), 0.001);
		// 点选微信：付款走微信
		MeTabTestSupport.tap(recharge.findViewById(R.id.radio_button_weixin));
		WeixinPayRequest.setPaid(true);
		recharge.findViewById(R.id.btn_submit).performClick();
		waitFor(recharge::isFinishing);
		assertEquals(50.0, balance(ctx, uuid), 0.001);

		show.findViewById(R.id.llt_pickUpMoney).performClick();
		PersonalBalanceActivity p = next(show, PersonalBalanceActivity.class);
		((EditText) p.findViewById(R.id.kiting_zhifubaoNumber)).setText("13912345678");
		((EditText) p.findViewById(R.id.kiting_Name)).setText("张三");
		MyEditText money = (MyEditText) p.findViewById(R.id.myEditTextMoney);
		money.setText("60");
		p.findViewById(R.id.btn_submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("提现金额超出余额，请重新输入", p.tipText.getText().toString());
		assertNull(p.popupWindow);

		money.setText("20");
		shadowOf(Looper.getMainLooper()).idle();
		p.findViewById(R.id.btn_submit).performClick();
		p.dialogView.findViewById(R.id.btn_yes_tixian).performClick();
		enterPassword("123456");
		waitFor(p::isFinishing);
		assertEquals(30.0, balance(ctx, uuid), 0.001);
		shown.pause().resume();
		assertEquals("30.00元", show.balanceText.getText().toString());
	}

	/** 把列表滑到最后一行再停下，列表自己决定要不要下一页 */
	private static void scrollToEnd(MyListViewForLoading list) throws Exception {
		list.setSelection(list.getCount() - 1);
		waitFor(FRAME, () -> list.getLastVisiblePosition() == list.getCount() - 1);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void historyTabsPageTwentyAtATime() throws Exception {
		for (int i = 1; i <= 20; i++) {
			assertTrue(Flow360Interface.rechargeAccount(ctx, uuid, "" + i, 1, "H" + i, null));
		}
		assertTrue(Flow360Interface.requestWithdrawal(ctx, uuid, 10, "13912345678", "张三", 1, null));
		Flow360Interface.requestDealRecords(ctx, uuid, 1, 1, null); // “我的”页已载入第 1 页
		MyDealActivity deal = Robolectric.buildActivity(MyDealActivity.class,
				new Intent(ctx, MyDealActivity.class).putExtra("how", 0)).setup().get();
		waitFor(() -> deal.firstBills.size() == 20);
		ListView list = deal.firstFragment.listView;
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals("-10.00", deal.firstBills.get(0).getUrl());
		assertTrue(deal.firstBills.get(0).getRemark().startsWith("提现到支付宝"));
		// 滑到底：列表自己要第 2 页
		scrollToEnd(deal.firstFragment.listView);
		waitFor(() -> deal.firstBills.size() == 21);

		// 卡券、红包两页没有记录
		deal.findViewById(R.id.tvTitleThree).performClick();
		waitFor(() -> deal.secondFragment.getView() != null);
		assertEquals(View.GONE, deal.secondFragment.listView.getVisibility());
	}

	@Test
	public void historyFirstShownEmptyStillPages() throws Exception {
		for (int i = 1; i <= 21; i++) {
			assertTrue(Flow360Interface.rechargeAccount(ctx, uuid, "" + i, 1, "H" + i, null));
		}
		MyDealActivity deal = Robolectric.buildActivity(MyDealActivity.class,
				new Intent(ctx, MyDealActivity.class).putExtra("how", 0)).setup().get();
		waitFor(() -> deal.firstBills.size() == 20); // 第 1 页到时列表已是空的
		scrollToEnd(deal.firstFragment.listView);
		waitFor(() -> deal.firstBills.size() == 21);
	}

	@Test
	public void messageFromServerReadAndOpened() throws Exception {
		assertTrue(Flow360Interface.syncUserMessages(ctx, uuid, null));
		PersonNewsActivity news = Robolectric.buildActivity(PersonNewsActivity.class).setup().get();
		ListView list = (ListView) news.findViewById(R.id.lv_listMessage);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.img_isRead).getVisibility());

		news.findViewById(R.id.layout_rightText).performClick();
		assertEquals(1, TrafficDataDao.getNotifications(ctx, uuid).get(0).getIsRead());
		row = list.getAdapter().getView(0, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.img_isRead).getVisibility());

		row.findViewById(R.id.llt_item).performClick();
		Intent target = shadowOf(news).getNextStartedActivity();
		assertEquals(TrafficBuyList.class.getName(), target.getComponent().getClassName());
		assertEquals("流量", target.getStringExtra("buyCardType"));
	}
}
