package com.cyvotec.flow360.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.server.FlowServer;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Shared steps of the job tests: stand-in server, sign-in, waiting for worker threads and started screens. */
public final class MeTabTestSupport {

	/** A looper step that also runs frame callbacks (layout passes, list rows) and short delayed posts. */
	public static final Duration FRAME = Duration.ofMillis(20);

	private MeTabTestSupport() {
	}

	/**
	 * Lets the screens' worker threads finish their calls while the server is still up, and runs what they post,
	 * so that nothing lands in the next test's main looper (1 s at most: countdowns and other waits run on).
	 */
	public static void settle() throws Exception {
		long end = System.currentTimeMillis() + 1000;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().startsWith("Thread-")) {
				t.join(Math.max(1, end - System.currentTimeMillis()));
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** FlowDatabaseHelper keeps its connection in static fields: close it so the next test opens a fresh one. */
	public static void freshDatabase() throws Exception {
		for (String name : new String[] { "database", "instance" }) {
			Field f = FlowDatabaseHelper.class.getDeclaredField(name);
			f.setAccessible(true);
			if (f.get(null) instanceof Closeable) {
				((Closeable) f.get(null)).close();
			}
			f.set(null, null);
		}
	}

	/** The host's media: Robolectric plays the welcome sound res/raw/taokatao once it knows its length. */
	static void welcomeSound() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.taokatao),
				new ShadowMediaPlayer.MediaInfo(2000, 0));
	}

	/** Starts a fresh stand-in server and signs in through the WeChat sign-in the app uses. */
	static int startAndLogin(Context context, String openId) throws Exception {
		FlowServer.start();
		JSONObject r = Flow360Interface.loginWithThirdParty(context, openId, "测试用户", "男", "", 32, null);
		// a new WeChat user (pstatu 0) sets a trade password first, as ThirdLoginTask and
		// ModifyPasswordActivityForThird do; then the sign-in is complete
		int uuid = r == null ? -1 : new JSONObject(r.getString("resultmessage")).optInt("uuid", -1);
		PreferenceStore.putInt(context, "property_name", "key_uuid", uuid);
		if (uuid <= 0 || !Flow360Interface.updatePassword(context, uuid, "123456", null)) {
			throw new AssertionError("login failed");
		}
		PreferenceStore.putInt(context, "property_name", "key_pstatu", 1); // as ThirdPasswordSetSuccessTask
		Flow360Interface.syncUserInfo(context, uuid, null);
		return uuid;
	}

	/** Registers a phone with the SMS code as RegisterCheckCode and RegisterPassword do (password 123456);
	 * the server signs the new user in. Returns the new uuid. */
	static int register(Context context, String phone, String inviteCode) throws Exception {
		Flow360Interface.getRandomCode(context, phone, null);
		Flow360Interface.checkRandomCode(context, phone, FlowServer.verifyCode(phone), null);
		Flow360Interface.registerAccount(context, phone, "123456", inviteCode, 200, null);
		int uuid = PreferenceStore.getInt2(context, "property_name", "key_uuid", -1);
		assertTrue(uuid > 0);
		return uuid;
	}

	/** Buys count official cards with the balance, as a paid order. */
	static void buyWithBalance(Context context, int uuid, String productId, String price, int count)
			throws Exception {
		String order = Flow360Interface.submitOrder(context, uuid, productId, "卡券", "" + count, "1", 1, null);
		assertTrue(Flow360Interface.confirmSystemProductPayment(context, uuid, productId, price, "" + count, "0", 1,
				"", "购买卡卷", null, order, 0));
	}

	/** The balance on the server, after copying the user's row down. */
	static double balance(Context context, int uuid) throws Exception {
		Flow360Interface.syncUserInfo(context, uuid, null);
		return Double.parseDouble(TrafficDataDao.getBalance(context, uuid));
	}

	/** Runs the main looper until the condition holds (worker threads post back to it). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		waitFor(Duration.ZERO, condition);
	}

	/** Runs the main looper, moving its clock on by step each round, until the condition holds (10 s at most). */
	static void waitFor(Duration step, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			if (step.isZero()) {
				shadowOf(Looper.getMainLooper()).idle();
			} else {
				shadowOf(Looper.getMainLooper()).idleFor(step);
			}
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	static void waitToast(String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static Intent nextIntent(Activity from) throws Exception {
		return nextIntent(Duration.ZERO, from);
	}

	/** Waits until the screen starts another one and returns its intent. */
	static Intent nextIntent(Duration step, Activity from) throws Exception {
		waitFor(step, () -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
		return next(Duration.ZERO, from, type);
	}

	/** Waits until the screen starts the next one, checks it is a type and builds it. */
	static <T extends Activity> T next(Duration step, Activity from, Class<T> type) throws Exception {
		Intent intent = nextIntent(step, from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The main screen opened on the 分分红包 tab (isShareOK=1), so it does not depend on the home page. */
	static NewMainActivity luckyMain() {
		Context context = RuntimeEnvironment.getApplication();
		return Robolectric.buildActivity(NewMainActivity.class, new Intent(context, NewMainActivity.class)
				.putExtra("isShareOK", 1)).setup().get();
	}

	/** Types the trade password key by key into the shown password dialog, as a user does, and confirms. */
	static void enterPassword(String password) throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayPasswordDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.inputView);
		input.requestFocus();
		for (char c : password.toCharArray()) {
			input.append(String.valueOf(c));
		}
		waitFor(() -> dialog.findViewById(R.id.confirm_btn).isEnabled()); // 六位输完才能确定
		dialog.findViewById(R.id.confirm_btn).performClick();
	}

	/** A finger press and release on the view, as a user's tap (touch listeners see it, then the click). */
	static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}
}
