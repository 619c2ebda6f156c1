package com.cyvotec.flow360.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.server.FlowServer;
import com.cyvotec.flow360.util.PreferenceStore;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/** Shared steps of the Me-tab job tests: stand-in server, sign-in, waiting for worker threads. */
final class MeTabTestSupport {

	private MeTabTestSupport() {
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
		Flow360Interface.syncUserInfo(context, uuid, null);
		return uuid;
	}

	/** Runs the main looper until the condition holds (worker threads post back to it). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(owner);
	}
}
