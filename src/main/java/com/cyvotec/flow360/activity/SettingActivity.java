/*
 * Shows the current user's settings screen and saves toggle changes back to the local user table,
 * one row per uuid. onCreate reads the uuid from preferences, loads that user's record once,
 * caches the three third-party open ids from it, and then initViews maps the record's integer
 * fields onto the check boxes. Taps go to onClick: unbound account rows start an OAuth flow
 * through the shared Umeng social service, switches write 1 or 0 to the user row, and the update
 * row can start an update prompt. SSO results come back through onActivityResult, and
 * startLoginThread runs a background bind behind a loading dialog that onStop dismisses.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.model.OrderInfo;
import com.cyvotec.flow360.model.UpdateApplicationInfo;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.common.UpdateManager;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.pwd.LockLoginActivity;
import com.cyvotec.flow360.view.pwd.SetPasswordActivity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class SettingActivity extends Activity implements View.OnClickListener {

	private CheckBox notificationBox; // 通知栏消息设置
	private CheckBox gesturePwdBox; // 手势密码
	private CheckBox anonymousSellBox; // 匿名出售设置
	private CheckBox extraBox;
	private CheckBox voicePromptBox; // 语音提示设置
	private LinearLayout updateLayout;
	private LinearLayout sinaLayout;
	private LinearLayout qqLayout;
	private LinearLayout weixinLayout;

	private LinearLayout about360Layout; // 关于流量360
	private LinearLayout helpFeedbackLayout; // 帮助反馈

	private TextView textSetting02;
	private TextView textSetting03;
	private TextView textSetting04;
	private TextView textSetting05;
	private TextView textSetting06;
	private TextView textSetting07;
	private TextView textSetting08;
	private TextView textSetting09;
	private TextView textSetting10;
	private TextView textSetting11;
	private TextView textSetting004;
	LoadingDialog progressHelper;
	private ImageView redPopupImage;

	private UpdateApplicationInfo updateInfo;

	public static final String WEIXIN_APP_KEY = "";
	public static final String QQ_APP_KEY = "";
	public static final String SINA_APP_KEY = "";
	public static final String UMENG_APP_KEY = "";

	/**
	 * Static, so one service and its config, including the SSO handlers that initShareSdk
	 * registers, is shared by every instance of this activity for the life of the process.
	 */
	private static final UMSocialService mController = com.umeng.socialize.controller.UMServiceFactory
			.getUMSocialService(UMENG_APP_KEY, com.umeng.socialize.bean.RequestType.SOCIAL);

	private UMWXHandler mWXSsoHandler; // 微信

	int uuid;
	OrderInfo userInfo;
	private boolean stopped = false;
	private LoginActivity mLoginActivity;
	/**
	 * An empty open id means the account is unbound; onClick starts a login only in that case.
	 */
	String qqOpenId = "";
	String weixinOpenId = "";
	String sinaOpenId = "";
	TextView sinaStatusText;
	TextView weixinStatusText;
	TextView qqStatusText;
	Handler handler = new SettingHandler(this);

	String extraText1;
	private String extraText2;
	private String extraText3;
	private String extraText4;
	boolean extraFlag;
	private com.umeng.socialize.sso.UMQQSsoHandler qqSsoHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);

		progressHelper = new LoadingDialog();
		// When no uuid is stored this is -1, and every database update below then targets the row
		// "uuid =-1".
		uuid = PreferenceStore.getInt2(this, "property_name",
				"key_uuid", -1);
		userInfo = TrafficDataDao.getUserInfo(this, uuid);
		// The record's general-purpose fields carry the bindings: remark holds the QQ id, orderNo
		// the WeChat id and createTime the Sina id.
		qqOpenId = userInfo.getRemark();
		weixinOpenId = userInfo.getOrderNo();
		sinaOpenId = userInfo.getCreateTime();

		sinaStatusText = (TextView) findViewById(R.id.tv_sinastatus);
		weixinStatusText = (TextView) findViewById(R.id.tv_weixinstatus);
		qqStatusText = (TextView) findViewById(R.id.tv_qqstatus);
		// Non-empty shows the bound label and empty shows the unbound one; the same rule repeats
		// for WeChat and Sina.
		if (!qqOpenId.equals("")) {
			qqStatusText.setText("已绑定");
		} else {
			qqStatusText.setText("未绑定");
		}
		if (!weixinOpenId.equals("")) {
			weixinStatusText.setText("已绑定");
		} else {
			weixinStatusText.setText("未绑定");
		}
		if (!sinaOpenId.equals("")) {
			sinaStatusText.setText("已绑定");
		} else {
			sinaStatusText.setText("未绑定");
		}
		mLoginActivity = new LoginActivity("aaa", this);
		initViews();
	}

	private void initViews() {
		
		redPopupImage = (ImageView) findViewById(R.id.img_popup_red);
		sinaLayout = (LinearLayout) findViewById(R.id.lltSina);
		qqLayout = (LinearLayout) findViewById(R.id.lltQQ);
		weixinLayout = (LinearLayout) findViewById(R.id.llt_weixin);
		sinaLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
        
		about360Layout = (LinearLayout) findViewById(R.id.setting_about360);
		about360Layout.setOnClickListener(this);
		helpFeedbackLayout = (LinearLayout) findViewById(R.id.setting_help_feedback);
		helpFeedbackLayout.setOnClickListener(this);

		notificationBox = (CheckBox) findViewById(R.id.cbxNotification);
		gesturePwdBox = (CheckBox) findViewById(R.id.cbxGesturePwd);
		gesturePwdBox.setOnClickListener(this);
		anonymousSellBox = (CheckBox) findViewById(R.id.isNeaNameSell);
		voicePromptBox = (CheckBox) findViewById(R.id.isVoicePrompt);
		voicePromptBox.setOnClickListener(this);
		// The voice prompt switch is on only when level is exactly 1; any other value leaves it
		// unchecked.
		boolean isVoicePrompt = userInfo.getLevel() == 1;
		voicePromptBox.setChecked(isVoicePrompt);

		updateLayout = (LinearLayout) findViewById(R.id.lltUpdate);
		updateLayout.setOnClickListener(this);

		gesturePwdBox.setOnClickListener(this);
		notificationBox.setOnClickListener(this);

		// 手势密码的初始化状态
		if (userInfo.getCount() == 1) { // 开启的
			gesturePwdBox.setChecked(true);
		} else { // 关闭的
			gesturePwdBox.setChecked(false);
		}

		// 通知消息初始化
		if (userInfo.getFlag() == 1) {
			notificationBox.setChecked(true);
		} else {
			notificationBox.setChecked(false);
		}

		anonymousSellBox.setOnClickListener(this);
		// The anonymous-sale switch follows sortOrder in the same way: 1 is on and anything else
		// is off.
		boolean flagNeaName = userInfo.getSortOrder() == 1;
		Log.d("", "匿名出售当前的状态：" + flagNeaName);
		Log.d("", "匿名出售当前的状态****：" + userInfo.getLevel());
		anonymousSellBox.setChecked(flagNeaName);

		textSetting02 = (TextView) findViewById(R.id.tv_setting_02);
		textSetting03 = (TextView) findViewById(R.id.tv_setting_03);
		textSetting04 = (TextView) findViewById(R.id.tv_setting_04);
		textSetting05 = (TextView) findViewById(R.id.tv_setting_05);
		textSetting06 = (TextView) findViewById(R.id.tv_setting_06);
		textSetting07 = (TextView) findViewById(R.id.tv_setting_07);
		textSetting08 = (TextView) findViewById(R.id.tv_setting_08);
		textSetting09 = (TextView) findViewById(R.id.tv_setting_09);
		textSetting10 = (TextView) findViewById(R.id.tv_setting_10);

		textSetting11 = (TextView) findViewById(R.id.tv_setting_11);
		textSetting004 = (TextView) findViewById(R.id.tv_setting_004);

		sinaStatusText.setTypeface(WelcomeActivity.fontTypeface);
		weixinStatusText.setTypeface(WelcomeActivity.fontTypeface);
		qqStatusText.setTypeface(WelcomeActivity.fontTypeface);
		
		textSetting02.setTypeface(WelcomeActivity.fontTypeface);
		textSetting03.setTypeface(WelcomeActivity.fontTypeface);
		textSetting04.setTypeface(WelcomeActivity.fontTypeface);
		textSetting05.setTypeface(WelcomeActivity.fontTypeface);
		textSetting06.setTypeface(WelcomeActivity.fontTypeface);
		textSetting07.setTypeface(WelcomeActivity.fontTypeface);
		textSetting08.setTypeface(WelcomeActivity.fontTypeface);
		textSetting09.setTypeface(WelcomeActivity.fontTypeface);
		textSetting10.setTypeface(WelcomeActivity.fontTypeface);
		textSetting11.setTypeface(WelcomeActivity.fontTypeface);
		textSetting004.setTypeface(WelcomeActivity.fontTypeface);

		// 版本更新与否
		String updateflag = PreferenceStore.getString2(this, "property_name",
				"key_isneedupdate", ""); // 新版本的升级状态
		String forced_update = PreferenceStore.getString2(this,
				"property_name", "key_forcedupdate", "");
		String url = PreferenceStore.getString2(this, "property_name",
				"key_down_url", "");
		String mDescription = PreferenceStore.getString2(this,
				"property_name", "key_updatecontent", "");
		String sizebytes = PreferenceStore.getString2(this, "property_name",
				"key_versioncode", "");
		String badge = PreferenceStore.getString2(this, "property_name",
				"key_versionname", "");

		// Rebuilds the update info from the cached preference strings: the version-code key goes
		// to setVersion and the version-name key to setPackageName.
		updateInfo = new UpdateApplicationInfo();
		updateInfo.setForcedUpdate(forced_update);
		updateInfo.setIsNeedUpdate(updateflag);
		updateInfo.setUpdateContent(mDescription);
		updateInfo.setUrl(url);
		updateInfo.setVersion(sizebytes);
		updateInfo.setPackageName(badge);

		// 显示红点标记
		if (updateInfo.getIsNeedUpdate().equals("0")) { // 标识当前已是最新版:1需要更新，0为不需要更新，最新版本
			// Only "0" and "1" change visibility; any other value, including the empty default
			// when nothing was stored, leaves both views as the layout declares them.
			textSetting10.setVisibility(View.VISIBLE);
			redPopupImage.setVisibility(View.GONE);
		} else if (updateInfo.getIsNeedUpdate().equals("1")) { // 标识需要更新：有新版本
			textSetting10.setVisibility(View.GONE);
			redPopupImage.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		// A CheckBox has already toggled before onClick runs, so isChecked() below returns the new
		// state the user just chose.
		switch (v.getId()) {

		case R.id.lltQQ:
			// Tapping a bound row does nothing. The third argument, 33 here, 32 for WeChat and 34
			// for Sina, is passed unchanged to the auth listener.
			if(qqOpenId.equals(""))
			   shareLogin(this, com.umeng.socialize.bean.SHARE_MEDIA.QQ, 33);
			break;

		case R.id.llt_weixin:
			if(weixinOpenId.equals(""))
			shareLogin(this, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, 32);
			break;

		case R.id.lltSina:
			if(sinaOpenId.equals(""))
			shareLogin(this, com.umeng.socialize.bean.SHARE_MEDIA.SINA, 34);
			break;

		case R.id.cbxNotification: // 点击消息的状态：为true，开启消息，为false关闭消息
			// Writes 1 or 0 into the current user's row. The where clause is built by string
			// concatenation, e.g. uuid 5 gives "uuid =5".
			ContentValues values = new ContentValues();
			if (notificationBox.isChecked()) {
				values.put("isnotification", 1);
			} else {
				values.put("isnotification", 0);
			}
			FlowDatabaseHelper.getDatabase(this).update(
					FlowDatabaseHelper.userInfoTable, values,
					"uuid =" + uuid, null);
			break;

		case R.id.cbxGesturePwd:
			System.out
					.println("~~~~~~~~~0" + gesturePwdBox.isChecked());
			// Nothing is written to the database here. Checking opens the set-password screen, and
			// unchecking opens the lock screen with jumpAction "close".
			if (gesturePwdBox.isChecked()) { // 开启为true，关闭为false
				Intent intent = new Intent();
				intent.setClass(SettingActivity.this,
						SetPasswordActivity.class);
				startActivity(intent);
			} else {
				Intent intentLock = new Intent();
				intentLock.setClass(SettingActivity.this,
						LockLoginActivity.class);
				intentLock.putExtra("jumpAction", "close");
				startActivity(intentLock);
			}
			break;

		case R.id.isNeaNameSell:
			anonymousSellBox.setChecked(anonymousSellBox.isChecked());
			ContentValues anonymousSellValues = new ContentValues();
			// Same 1/0 write pattern as the notification switch, into the isneanamesell column.
			if (anonymousSellBox.isChecked()) {
				anonymousSellValues.put("isneanamesell", 1);
			} else {
				anonymousSellValues.put("isneanamesell", 0);
			}
			FlowDatabaseHelper.getDatabase(this).update(
					FlowDatabaseHelper.userInfoTable, anonymousSellValues,
					"uuid =" + uuid, null);
			Log.d("", "" + anonymousSellValues);
			Log.d("", "****是否匿名出售：" + anonymousSellBox.isChecked());
			break;

		case R.id.isVoicePrompt: // 点击语音提示:为true，开启语音提示，为false关闭语音提示
			voicePromptBox.setChecked(voicePromptBox.isChecked());
			ContentValues valuesVoice = new ContentValues();
			// Saves the voice prompt choice into the isvoiceprompt column, matched by uuid like
			// the other switches.
			if (voicePromptBox.isChecked()) {
				valuesVoice.put("isvoiceprompt", 1);
			} else {
				valuesVoice.put("isvoiceprompt", 0);
			}
			FlowDatabaseHelper.getDatabase(this).update(
					FlowDatabaseHelper.userInfoTable, valuesVoice,
					"uuid =" + uuid, null);
			break;

		case R.id.setting_about360:
			Intent aboutIntent = new Intent(this, AbouFlow360tActivity.class);
			startActivity(aboutIntent);
			break;
		case R.id.setting_help_feedback:
			Intent helpIntent = new Intent(this,
					HelpAndFeedbackActivity.class);
			startActivity(helpIntent);
			break;
		case R.id.lltUpdate:
			// Only "1" starts the update prompt; for any other value a tap on the row does
			// nothing.
			if (updateInfo.getIsNeedUpdate().equals("1")) { // 标识需要更新：有新版本
				UpdateManager manager = UpdateManager.getInstance(this,
						updateInfo);
				manager.promptUpdate();
			}
			break;

		}

	}

	@Override
	public void onStart() {
		super.onStart();
		// Cleared on every start and set in onStop, so the flag is true exactly while the activity
		// is not visible.
		stopped = false;
	}

	@Override
	public void onStop() {
		super.onStop();
		stopped = true;
		// Closes any loading dialog still open from startLoginThread so that it does not outlive
		// the visible screen.
		progressHelper.dismiss();
	}

	  /**
     * 开启线程请求服务
     */
    final void startLoginThread(Context context,int platform,String oauth_token,String openId,String accessToken,String username) {
    	System.out.println("~~~~~~test:"+openId+"~~~"+accessToken+"~~~"+username);
    	// The dialog is shown on the calling thread before the worker starts. Note that the
    	// runnable takes platform as its last argument, not its second.
    	progressHelper.show(SettingActivity.this);
        Thread thread = new Thread(new BindAccountRunnable(this, context, oauth_token, openId, accessToken, username, platform));
		thread.start();
    }

	/**
	 * 分享登录
	 */
	public void shareLogin(Context context,com.umeng.socialize.bean.SHARE_MEDIA shareMedia,int LOGIN_BY) {

		// Handlers are re-registered on every call, before doOauthVerify, so the shared config
		// holds them when the auth flow begins.
		initShareSdk(context);
		Log.d("","SHARE_MEDIA_=" + shareMedia+"*****");
		Log.d("","context="+context+"#####");
		Log.d("","mController="+mController+"^^^^");
		Log.d("","LOGIN_BY_="+LOGIN_BY+"&&&&&");
        // The auth listener receives this activity, the calling context and the LOGIN_BY code, so
        // later steps can call back into this screen.
        mController.doOauthVerify(context,shareMedia, new ThirdPartyAuthListener2(this,context,LOGIN_BY));
    

	}

	private void initShareSdk(Context context) {
	    Log.d("","context"+context);
		// The cast means context must be an Activity, or a ClassCastException is thrown; every
		// call in this class passes this.
		qqSsoHandler = new com.umeng.socialize.sso.UMQQSsoHandler(
				(Activity) context, QQ_APP_KEY, "");
		qqSsoHandler.addToSocialSDK();

		com.umeng.socialize.sso.QZoneSsoHandler sinaSsoHandler = new com.umeng.socialize.sso.QZoneSsoHandler(
				(Activity) context, SINA_APP_KEY,
				"");
		sinaSsoHandler.addToSocialSDK();

		// 微信
		mWXSsoHandler = new UMWXHandler(context, WEIXIN_APP_KEY,
				"");
		mWXSsoHandler.addToSocialSDK();
		// Refresh tokens are disabled for the WeChat handler; the second WeChat handler below
		// differs only by setToCircle(true).
		mWXSsoHandler.setRefreshTokenAvailable(false);

		UMWXHandler mCircleSSOHandler = new UMWXHandler(context,
				WEIXIN_APP_KEY, "");
		mCircleSSOHandler.setToCircle(true);
		mCircleSSOHandler.addToSocialSDK();
		
		// Sets a Sina SSO handler on the shared config, where onActivityResult later finds it by
		// request code.
		mController.getConfig().setSsoHandler(new com.umeng.socialize.sso.SinaSsoHandler());
		
	}

	void requestUserInfo(Context context,int account, com.umeng.socialize.bean.SHARE_MEDIA LOGIN_BY) {
        Log.d("getUserInfo","getUserInfo*********");
        // Asks the shared service for the platform's profile; the listener is given this activity,
        // the platform and the account value passed in.
        mController.getPlatformInfo(context,
                LOGIN_BY, new UserInfoListener2(this,LOGIN_BY,account));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// SSO logins return through activity results, and the config maps each request code to the
		// handler that started it.
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = mController
				.getConfig().getSsoHandler(requestCode);
		
		// Request codes that no SSO handler owns return null and are ignored.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		
	}

	@Override
	public void onResume() {
		super.onResume();

		// Umeng analytics pairs onResume with the onPause call below to measure each page session,
		// so the two must stay balanced.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
