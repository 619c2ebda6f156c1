package com.cyvotec.flow360.activity;

import static com.cyvotec.flow360.activity.MeTabTestSupport.field;
import static com.cyvotec.flow360.activity.MeTabTestSupport.nextIntent;
import static com.cyvotec.flow360.activity.MeTabTestSupport.startAndLogin;
import static com.cyvotec.flow360.activity.MeTabTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.server.FlowServer;
import com.cyvotec.flow360.view.pwd.LockLoginActivity;
import com.cyvotec.flow360.view.pwd.LocusPassWordView;
import com.cyvotec.flow360.view.pwd.SetPasswordActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Gesture lock and settings, from the settings screen of the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

	private int uuid;

	@Before
	public void login() throws Exception {
		uuid = startAndLogin(RuntimeEnvironment.getApplication(), "wx_settings_user");
	}

	@After
	public void stopServer() throws Exception {
		MeTabTestSupport.settle();
		FlowServer.stop();
	}

	/** Draws a pattern through the given node indexes (0..8, row by row). */
	private static void draw(Activity activity, int... indexes) throws Exception {
		LocusPassWordView view = (LocusPassWordView) activity.findViewById(R.id.mLocusPassWordView);
		view.layout(0, 0, 480, 480);
		view.draw(new Canvas(Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)));
		Object[][] nodes = field(view, "nodes");
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < indexes.length; i++) {
			Object node = nodes[indexes[i] / 3][indexes[i] % 3];
			float x = (Float) node.getClass().getField("x").get(node);
			float y = (Float) node.getClass().getField("y").get(node);
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
			if (i == indexes.length - 1) {
				view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	@Test
	public void gesturePatternIsAskedForAtNextStart() throws Exception {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.cbxGesturePwd).performClick();
		Intent next = shadowOf(setting).getNextStartedActivity();
		assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());

		SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
		draw(set, 0, 1, 2, 5);
		set.findViewById(R.id.tvSave).performClick();
		assertEquals("密码设置成功,请记住密码.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, TrafficDataDao.getUserInfo(set, uuid).getCount());

		// Next start: the welcome screen hands over to the lock screen.
		MeTabTestSupport.welcomeSound();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// WelcomeDelayRunnable posts the hand-over one second later (looper clock)
		Intent lock = nextIntent(Duration.ofSeconds(1), welcome);
		assertEquals(LockLoginActivity.class.getName(), lock.getComponent().getClassName());
		assertEquals("login", lock.getStringExtra("jumpAction"));

		LockLoginActivity lockScreen = Robolectric.buildActivity(LockLoginActivity.class, lock).setup().get();
		draw(lockScreen, 0, 4, 8);
		assertEquals("手势密码输入不正确,请重新输入", ShadowToast.getTextOfLatestToast());
		assertFalse(lockScreen.isFinishing());
		draw(lockScreen, 0, 1, 2, 5);
		assertEquals(NewMainActivity.class.getName(),
				shadowOf(lockScreen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(lockScreen.isFinishing());
	}

	@Test
	public void settingsAreKeptAndQqIsBound() throws Exception {
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		boolean notification = ((CheckBox) setting.findViewById(R.id.cbxNotification)).isChecked();
		boolean anonymous = ((CheckBox) setting.findViewById(R.id.isNeaNameSell)).isChecked();
		boolean voice = ((CheckBox) setting.findViewById(R.id.isVoicePrompt)).isChecked();
		setting.findViewById(R.id.cbxNotification).performClick();
		setting.findViewById(R.id.isNeaNameSell).performClick();
		setting.findViewById(R.id.isVoicePrompt).performClick();

		setting.findViewById(R.id.lltQQ).performClick();
		TextView qq = (TextView) setting.findViewById(R.id.tv_qqstatus);
		waitFor(() -> "已绑定".equals(qq.getText().toString()));
		assertEquals("已绑定", ((TextView) setting.findViewById(R.id.tv_weixinstatus)).getText().toString());
		assertEquals("未绑定", ((TextView) setting.findViewById(R.id.tv_sinastatus)).getText().toString());

		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(!notification, ((CheckBox) again.findViewById(R.id.cbxNotification)).isChecked());
		assertEquals(!anonymous, ((CheckBox) again.findViewById(R.id.isNeaNameSell)).isChecked());
		assertEquals(!voice, ((CheckBox) again.findViewById(R.id.isVoicePrompt)).isChecked());
		// 再打开时绑定状态照样显示
		assertEquals("已绑定", ((TextView) again.findViewById(R.id.tv_qqstatus)).getText().toString());
		assertEquals("已绑定", ((TextView) again.findViewById(R.id.tv_weixinstatus)).getText().toString());
		assertEquals("未绑定", ((TextView) again.findViewById(R.id.tv_sinastatus)).getText().toString());
	}
}
