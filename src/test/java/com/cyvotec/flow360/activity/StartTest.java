package com.cyvotec.flow360.activity;

import static com.cyvotec.flow360.activity.MeTabTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.server.FlowServer;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.pwd.LockLoginActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** 启动：欢迎页 → 引导页 → 选择省份 → 主页面（首页显示服务器的产品）；再次启动直接到主页面；设了手势密码先到解锁页 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		FlowServer.start();
		MeTabTestSupport.welcomeSound();
	}

	@After
	public void stopServer() throws Exception {
		MeTabTestSupport.settle();
		FlowServer.stop();
	}

	/** README 的启动命令：从启动页一直走到停下的页面 */
	@Test
	public void launch() throws Exception {
		Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		for (Activity next = follow(activity); next != null; next = follow(activity)) {
			activity = next;
		}
		System.out.println("landed on: " + activity.getClass().getSimpleName());
	}

	@Test
	public void freshInstallGoesThroughGuideAndProvinceToHome() throws Exception {
		Activity guide = follow(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
		assertTrue(guide instanceof GuideActivity);
		((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		guide.findViewById(R.id.imagethree).performClick();
		final SelectProinceActivity province = (SelectProinceActivity) follow(guide);
		final ListView list = (ListView) province.findViewById(R.id.lvContact);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		list.performItemClick(null, 0, 0);
		String chosen = PreferenceStore.getString2(context, "property_name", "key_province_city", "");
		assertTrue(chosen.length() > 0);

		final Activity main = follow(province);
		assertTrue(main instanceof NewMainActivity);
		final GridView traffic = (GridView) main.findViewById(R.id.new_main_GridView1);
		waitFor(() -> traffic.getAdapter() != null && traffic.getAdapter().getCount() > 0);

		// 首页活动栏“流量特惠”（动作 8）打开买卡列表，列出服务器的产品
		final ListView banners = (ListView) main.findViewById(R.id.new_shouye_location);
		waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getCount() > 1);
		Intent open = null;
		for (int i = 0; open == null || open.getComponent() == null; i++) {
			banners.getAdapter().getView(i, null, banners).findViewById(R.id.new_shouye_img_item).performClick();
			open = shadowOf(main).getNextStartedActivity();
		}
		final ListView market = (ListView) Robolectric.buildActivity(TrafficBuyList.class, open).setup().get()
				.findViewById(R.id.list_product);
		waitFor(() -> market.getAdapter() != null && market.getAdapter().getCount() > 2);

		// 流量卡专区轮播：点广告与活动栏里同一广告一样，打开买卡列表
		final ViewPager carousel = (ViewPager) main.findViewById(R.id.switcherTextViewPager1);
		waitFor(() -> carousel.getAdapter() != null && carousel.getChildCount() > 0);
		for (int i = 0; i < carousel.getChildCount(); i++) {
			carousel.getChildAt(i).performClick();
		}
		assertEquals(TrafficBuyList.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void secondStartGoesStraightToMain() throws Exception {
		PreferenceStore.putString(context, "property_name", "key_firstin", "notfirst");
		PreferenceStore.putString(context, "property_name", "key_province_city", "北京");
		assertTrue(follow(Robolectric.buildActivity(WelcomeActivity.class).setup().get()) instanceof NewMainActivity);
	}

	@Test
	public void gesturePasswordShowsTheLockFirst() throws Exception {
		PreferenceStore.putString(context, "property_name", "key_firstin", "notfirst");
		PreferenceStore.putInt(context, "property_name", "key_uuid", 7);
		ContentValues row = new ContentValues();
		row.put("uuid", 7);
		row.put("is_setting_gesturePwd", 1);
		row.put("gesturePwd", "0124");
		FlowDatabaseHelper.getDatabase(context).insert(FlowDatabaseHelper.userInfoTable, null, row);
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		waitFor(() -> welcome.player != null && welcome.player.isPlaying()); // 开了提示音的用户：欢迎音乐
		Activity lock = follow(welcome);
		assertTrue(lock instanceof LockLoginActivity);
		assertEquals("login", lock.getIntent().getStringExtra("jumpAction"));
	}

	/** 运行主线程直到页面启动下一个页面，返回新页面；10 秒内没有则返回 null */
	private static Activity follow(Activity from) throws Exception {
		ShadowActivity shadow = shadowOf(from);
		for (int i = 0; i < 100 && shadow.peekNextStartedActivity() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		Intent next = shadow.getNextStartedActivity();
		if (next == null || next.getComponent() == null) {
			return null;
		}
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, next).setup().get();
	}
}
