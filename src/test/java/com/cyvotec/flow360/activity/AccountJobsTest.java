package com.cyvotec.flow360.activity;

import static com.cyvotec.flow360.activity.MeTabTestSupport.FRAME;
import static com.cyvotec.flow360.activity.MeTabTestSupport.field;
import static com.cyvotec.flow360.activity.MeTabTestSupport.next;
import static com.cyvotec.flow360.activity.MeTabTestSupport.nextIntent;
import static com.cyvotec.flow360.activity.MeTabTestSupport.register;
import static com.cyvotec.flow360.activity.MeTabTestSupport.waitFor;
import static com.cyvotec.flow360.activity.MeTabTestSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.Flow360Interface;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.server.FlowServer;
import com.cyvotec.flow360.util.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Account jobs against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	private Context ctx;

	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		FlowServer.start();
	}

	@After
	public void stopServer() throws Exception {
		MeTabTestSupport.settle();
		FlowServer.stop();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private int uuid() {
		return PreferenceStore.getInt2(ctx, "property_name", "key_uuid", -1);
	}

	/** Registers a phone with the server the way RegisterPassword does, then logs out. */
	private void registered(String phone) throws Exception {
		register(ctx, phone, "");
		PreferenceStore.putString(ctx, "property_name", "key_special", "");
		PreferenceStore.putInt(ctx, "property_name", "key_uuid", -1);
	}

	private LoginActivity loginScreen() {
		return Robolectric.buildActivity(LoginActivity.class,
				new Intent(ctx, LoginActivity.class).putExtra("isJumpMain", true)).setup().get();
	}

	@Test
	public void registerWithServerCodeAndSixDigitPassword() throws Exception {
		String phone = "13912345601";
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(reg, R.id.et_phoneNumber, phone);
		reg.findViewById(R.id.btn_nextStep).performClick();
		View popup = field(reg, "popupView");
		popup.findViewById(R.id.btn_submit).performClick();
		RegisterCheckCode check = next(reg, RegisterCheckCode.class);
		type(check, R.id.etVerifyCode, FlowServer.verifyCode(phone));
		check.findViewById(R.id.btn_nextStep).performClick();
		RegisterPassword pwd = next(check, RegisterPassword.class);
		type(pwd, R.id.in_et_pwd, "12345");
		pwd.findViewById(R.id.btnSubmit).performClick();
		assertEquals("密码必须为6位数字", ShadowToast.getTextOfLatestToast());
		type(pwd, R.id.in_et_pwd, "123456");
		pwd.findViewById(R.id.btnSubmit).performClick();
		Intent main = nextIntent(pwd);
		assertEquals(ctx.getPackageName() + RegisterPassword.CLEAR_TASK, main.getAction());
		assertTrue(uuid() > 0);
	}

	@Test
	public void loginWithPassword_refusesWrongPasswordAndEmptyPhone() throws Exception {
		String phone = "13912345602";
		registered(phone);
		LoginActivity login = loginScreen();
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

		type(login, R.id.et_phoneNumber, phone);
		type(login, R.id.et_pwd, "654321");
		login.findViewById(R.id.btn_login).performClick();
		waitToast("密码或验证码错误");
		assertTrue(uuid() <= 0);

		type(login, R.id.et_pwd, "123456");
		login.findViewById(R.id.btn_login).performClick();
		waitToast("登录成功");
		assertEquals(NewMainActivity.class.getName(), nextIntent(login).getComponent().getClassName());
		assertTrue(uuid() > 0);
		assertEquals(phone, PreferenceStore.getString2(ctx, "property_name", "key_history", ""));
	}

	@Test
	public void loginToInviteOpensWithOwnCodeOnNewDevice() throws Exception {
		String phone = "13912345606";
		registered(phone);
		FlowDatabaseHelper.getDatabase(ctx).delete(FlowDatabaseHelper.userInfoTable, null, null); // 新设备，本地没有用户行
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent(ctx, LoginActivity.class).putExtra("isOpenActivity", 7)).setup().get();
		type(login, R.id.et_phoneNumber, phone);
		type(login, R.id.et_pwd, "123456");
		login.findViewById(R.id.btn_login).performClick();
		Intent invite = nextIntent(login);
		assertEquals(InviteActivity.class.getName(), invite.getComponent().getClassName());
		assertEquals(TrafficDataDao.getRecCode(ctx, uuid()), invite.getStringExtra("rec_code"));
		assertTrue(invite.getStringExtra("rec_code").length() > 0);
	}

	@Test
	public void weChatLoginThroughUmengStandIn() throws Exception {
		LoginActivity login = loginScreen();
		login.findViewById(R.id.weixin_bt).performClick();
		Intent toPwd = nextIntent(login);
		// a new WeChat user has no trade password yet: it sets one first
		assertEquals(ModifyPasswordActivityForThird.class.getName(), toPwd.getComponent().getClassName());
		assertEquals("login_OK", toPwd.getStringExtra("login_way"));
		assertTrue(PreferenceStore.getInt2(ctx, "property_name", "key_uuid", -1) > 0);
		// 设交易密码之前不算登录：“我的”页先要登录
		assertEquals(32, PreferenceStore.getInt2(ctx, "property_name", "key_wayoflogin", 0));
		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
		main.findViewById(R.id.llt_navi_me).performClick();
		assertEquals(LoginActivity.class.getName(), nextIntent(main).getComponent().getClassName());
	}

	@Test
	public void refusedThirdPartyLoginShowsAuthorizationFailure() throws Exception {
		LoginActivity login = loginScreen();
		LoginActivity.openId = null; // no id came back from the sign-in, so the server refuses the login
		login.thirdPartyLoginStart(login, 32, "微信用户", "男", "");
		waitFor(FRAME, () -> "授权失败...".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(uuid() <= 0);
	}

	@Test
	public void logoutThenSwitchAccount() throws Exception {
		registered("13912345603");
		Flow360Interface.loginAccount(ctx, "13912345603", "123456", 104, null);
		PersonalInformationActivity me = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
		me.findViewById(R.id.tvExitCurrentLogin).performClick();
		((View) field(me, "popupView")).findViewById(R.id.btn_submit).performClick();
		Intent cancel = nextIntent(me);
		assertEquals(ctx.getPackageName() + ".cancel.app", cancel.getAction());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, cancel.getFlags());
		assertEquals("", PreferenceStore.getString2(ctx, "property_name", "key_special", "x"));

		Flow360Interface.loginAccount(ctx, "13912345603", "123456", 104, null);
		me = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
		me.findViewById(R.id.tvSwitchingCurrentAccount).performClick();
		((View) field(me, "popupView")).findViewById(R.id.btn_submit_switch).performClick();
		Intent sw = nextIntent(me);
		assertEquals(ctx.getPackageName() + ".switch.app", sw.getAction());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, sw.getFlags());
		assertEquals(-1, uuid());
	}

	@Test
	public void bindPhoneWithCode() throws Exception {
		MeTabTestSupport.startAndLogin(ctx, "wx_bind_user");
		Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
		BindingPhone bind = Robolectric.buildActivity(BindingPhone.class).setup().get();
		type(bind, R.id.binding_intserttel, "13912345604");
		bind.findViewById(R.id.binding_getcode).performClick();
		waitToast("验证码发送成功");
		String code = FlowServer.verifyCode("13912345604");
		type(bind, R.id.binding_intsertcode, code.equals("000000") ? "111111" : "000000");
		bind.findViewById(R.id.binding_bt_OK).performClick();
		waitToast("验证码错误");
		type(bind, R.id.binding_intsertcode, code);
		bind.findViewById(R.id.binding_bt_OK).performClick();
		waitToast("绑定手机操作成功");
		assertTrue(bind.isFinishing());
	}

	@Test
	public void changePayPasswordAfterSmsCheck() throws Exception {
		String phone = "13912345605";
		registered(phone);
		Flow360Interface.loginAccount(ctx, phone, "123456", 104, null);
		MotifyPayforPasswordActivity sms = Robolectric.buildActivity(MotifyPayforPasswordActivity.class,
				new Intent(ctx, MotifyPayforPasswordActivity.class).putExtra("telNumber", phone)).setup().get();
		sms.findViewById(R.id.tv_getVerifyCode).performClick();
		waitToast("验证码发送成功");
		type(sms, R.id.etVerityCode, FlowServer.verifyCode(phone));
		sms.findViewById(R.id.buttonSubmit).performClick();
		ModifyPasswordActivity modify = next(sms, ModifyPasswordActivity.class);
		type(modify, R.id.etPassword, "654321");
		modify.findViewById(R.id.btnSubmit_).performClick();
		waitToast("修改密码成功");
		assertTrue(Flow360Interface.checkPayPassword(ctx, uuid(), "654321", null));
	}
}
