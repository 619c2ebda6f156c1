package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.HistoryAdapter;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.model.PushToken;
import com.cyvotec.flow360.util.InputValidator;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录页面: 手机号+密码或短信/语音验证码登录, 历史号码下拉, 注册入口, QQ/微信/微博登录。
 * 也被个人信息和设置页面以 new LoginActivity(String, Context) 当作第三方登录/注销的帮助对象使用。
 */
public class LoginActivity extends Activity implements View.OnClickListener,
		HistoryAdapter.OnHistoryChangedListener {

	/** 登录方式: 手机号登录 */
	static final int WAY_PHONE = 104;

	static int lastUuid;
	static int lastUuidBackup;
	static String openId;
	static Object thirdPartyId;

	Context context;
	Handler handler;
	LoadingDialog progressHelper;
	com.umeng.message.PushAgent pushAgent;
	boolean isJumpMain;
	int openActivityType;
	Feed trafficCardInfo;
	/** 帮助对象的用途标记("third"/"aaa"), 登录页面本身为 null */
	Object phoneText;
	int loginWay = WAY_PHONE;

	View rootLayout;
	EditText phoneEditText;
	EditText codeEditText;
	TextView getVerifyCodeText;
	TextView reGetVerifyCodeText;
	TextView limitTimeText;
	TextView voiceCodeText;
	String uuidText;
	PopupWindow operatorsPopup;
	List<PushToken> phoneHistory;
	private HistoryAdapter historyAdapter;
	private UMSocialService socialService;

	public LoginActivity() {
	}

	public LoginActivity(String tag, Context context) {
		this.phoneText = tag;
		this.context = context;
		this.handler = new LoginHandler(this);
		this.progressHelper = new LoadingDialog();
		this.socialService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.login");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.log_in);
		context = this;
		handler = new LoginHandler(this);
		progressHelper = new LoadingDialog();
		pushAgent = com.umeng.message.PushAgent.getInstance(getApplicationContext());
		socialService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.login");

		Intent intent = getIntent();
		isJumpMain = intent.getBooleanExtra("isJumpMain", false);
		openActivityType = intent.getIntExtra("isOpenActivity", 0);
		trafficCardInfo = (Feed) intent.getSerializableExtra("trafficCardKindsAndCount");
		long phoneExist = intent.getLongExtra("phone_exist", 0L);
		initViews();
		if (phoneExist != 0L) {
			phoneEditText.setText(String.valueOf(phoneExist));
		}
	}

	private void initViews() {
		rootLayout = findViewById(R.id.lltTelPhone);
		phoneEditText = (EditText) findViewById(R.id.et_phoneNumber);
		codeEditText = (EditText) findViewById(R.id.et_pwd);
		getVerifyCodeText = (TextView) findViewById(R.id.tv_getVerifyCode);
		reGetVerifyCodeText = (TextView) findViewById(R.id.tv_reGetVerifyCode);
		limitTimeText = (TextView) findViewById(R.id.tv_showLimitTime);
		voiceCodeText = (TextView) findViewById(R.id.voice_code);
		Button loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		getVerifyCodeText.setOnClickListener(this);
		reGetVerifyCodeText.setOnClickListener(this);
		voiceCodeText.setOnClickListener(this);
		findViewById(R.id.imgdowm).setOnClickListener(new HistoryDropdownListener(this));
		findViewById(R.id.register_bt).setOnClickListener(new RegisterClickListener(this));
		findViewById(R.id.qq_bt).setOnClickListener(this);
		findViewById(R.id.weixin_bt).setOnClickListener(this);
		findViewById(R.id.sina_bt).setOnClickListener(this);
		phoneEditText.setTypeface(WelcomeActivity.fontTypeface);
		codeEditText.setTypeface(WelcomeActivity.fontTypeface);
		loginButton.setTypeface(WelcomeActivity.fontTypeface);

		// 历史号码下拉框
		phoneHistory = loadHistory(this);
		historyAdapter = new HistoryAdapter(this, (ArrayList<PushToken>) phoneHistory);
		View popupView = LayoutInflater.from(this).inflate(R.layout.pop_operators_forhistory, null);
		ListView listView = (ListView) popupView.findViewById(R.id.lv_pop_operators);
		listView.setAdapter(historyAdapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		operatorsPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		operatorsPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEditText.getText().toString().trim();
		switch (v.getId()) {
		case R.id.btn_login:
			String code = codeEditText.getText().toString().trim();
			if (phone.length() == 0) {
				ToastUtil.show(this, "请输入手机号码");
			} else if (!InputValidator.isValidPhoneNumber(phone)) {
				ToastUtil.show(this, "电话号码不符合条件");
			} else if (code.length() == 0) {
				ToastUtil.show(this, "请输入密码或验证码");
			} else {
				loginWay = WAY_PHONE;
				progressHelper.show(this);
				new Thread(new LoginCheckTask(this, phone, code)).start();
			}
			break;
		case R.id.tv_getVerifyCode:
		case R.id.tv_reGetVerifyCode:
			if (InputValidator.isValidPhoneNumber(phone)) {
				new Thread(new LoginTask(this, phone)).start();
				new Thread(new CountdownTask(this, System.currentTimeMillis() + 60000L)).start();
			} else {
				ToastUtil.show(this, "电话号码不符合条件");
			}
			break;
		case R.id.voice_code:
			if (InputValidator.isValidPhoneNumber(phone)) {
				new Thread(new ResendLockTask(this)).start();
				new Thread(new SendCodeTask(this, phone)).start();
			} else {
				ToastUtil.show(this, "电话号码不符合条件");
			}
			break;
		case R.id.qq_bt:
			login(this, SHARE_MEDIA.QQ, 33, this);
			break;
		case R.id.weixin_bt:
			login(this, SHARE_MEDIA.WEIXIN, 32, this);
			break;
		case R.id.sina_bt:
			login(this, SHARE_MEDIA.SINA, 34, this);
			break;
		default:
			break;
		}
	}

	/** 第三方授权: 成功后 ThirdPartyAuthListener 调 fetchUserInfo 取用户资料 */
	public void login(Context ctx, SHARE_MEDIA media, int type, Activity toastActivity) {
		loginWay = type;
		socialService.doOauthVerify(ctx, toPlatform(type),
				new ThirdPartyAuthListener(this, ctx, toastActivity, type));
	}

	/** 取第三方用户资料, 交给 UserInfoListener */
	void fetchUserInfo(Context ctx, int platform, com.umeng.socialize.bean.SHARE_MEDIA info) {
		SHARE_MEDIA media = platform == 33 ? SHARE_MEDIA.QQ
				: platform == 32 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.SINA;
		socialService.getPlatformInfo(ctx, info, new UserInfoListener(this, media, ctx, platform));
	}

	/** 个人信息页面的重新授权: 只校验, 成功后去修改交易密码 */
	void thirdPartyLogin(Context ctx, int type, String name, String sex, String imgUrl) {
		thirdPartyId = openId;
		new Thread(new ThirdLoginCheckTask(this, ctx, name, sex, imgUrl, type)).start();
	}

	/** 登录页面的第三方登录 */
	void thirdPartyLoginStart(Context ctx, int type, String name, String sex, String imgUrl) {
		thirdPartyId = openId;
		loginWay = type;
		progressHelper.show(ctx);
		new Thread(new ThirdLoginTask(this, ctx, name, sex, imgUrl, type)).start();
	}

	/** 登录成功(工作线程): 记下登录方式和 uuid, 同步产品类型 */
	void registerDevice() {
		PreferenceStore.putInt(this, "property_name", "key_wayoflogin", loginWay);
		if (loginWay == WAY_PHONE) {
			lastUuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
			PreferenceStore.putInt(this, "property_name", "key_pstatu", 1);
		}
		new SyncTimeTask(this).run();
	}

	/** 保存登录的 uuid, 并把手机号记入历史号码 */
	static void saveLoginUuid(LoginActivity activity, int uuid) {
		if (uuid > 0) {
			PreferenceStore.putInt(activity, "property_name", "key_uuid", uuid);
		}
		if (activity.loginWay != WAY_PHONE || activity.phoneEditText == null) {
			return;
		}
		String phone = activity.phoneEditText.getText().toString().trim();
		List<PushToken> history = activity.phoneHistory;
		for (int i = history.size() - 1; i >= 0; i--) {
			if (phone.equals(history.get(i).getToken())) {
				history.remove(i);
			}
		}
		PushToken token = new PushToken();
		token.setToken(phone);
		history.add(0, token);
		saveHistory(activity, history);
	}

	/** 注销第三方平台的授权(微信) */
	void logoutPlatform(PersonalInformationActivity activity) {
		int way = PreferenceStore.getInt2(activity, "property_name", "key_wayoflogin", 0);
		if (way == 32) {
			socialService.deleteOauth(activity, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN,
					new WeChatDeleteListener(this));
			socialService.loginout(activity, new WeChatLogoutListener(this));
		}
	}

	/** 清除第三方登录留下的数据 */
	void clearLogin(PersonalInformationActivity activity) {
		PreferenceStore.putString(activity, "property_name", "key_open_id", "");
		PreferenceStore.putBoolean(activity, "property_name", "key_third_ok", false);
		PreferenceStore.putInt(activity, "property_name", "key_wayoflogin", 0);
		PreferenceStore.putInt(activity, "property_name", "key_pstatu", 0);
		openId = null;
		thirdPartyId = null;
		lastUuid = -1;
		lastUuidBackup = 0;
	}

	@Override
	public void onHistoryChanged(ArrayList<PushToken> items) {
		saveHistory(this, items);
		if (items.isEmpty()) {
			operatorsPopup.dismiss();
		}
	}

	private static com.umeng.socialize.bean.SHARE_MEDIA toPlatform(int type) {
		if (type == 33) {
			return com.umeng.socialize.bean.SHARE_MEDIA.QQ;
		} else if (type == 32) {
			return com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN;
		}
		return com.umeng.socialize.bean.SHARE_MEDIA.SINA;
	}

	private static List<PushToken> loadHistory(Context ctx) {
		List<PushToken> list = new ArrayList<PushToken>();
		String saved = PreferenceStore.getString2(ctx, "property_name", "key_history", "");
		for (String phone : saved.split(",")) {
			if (!TextUtils.isEmpty(phone)) {
				PushToken token = new PushToken();
				token.setToken(phone);
				list.add(token);
			}
		}
		return list;
	}

	private static void saveHistory(Context ctx, List<PushToken> history) {
		StringBuilder sb = new StringBuilder();
		for (PushToken token : history) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(token.getToken());
		}
		PreferenceStore.putString(ctx, "property_name", "key_history", sb.toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
