/*
 * Shows and edits the logged-in user's profile: avatar, nickname, birthday, gender and bound
 * phone, plus account switching and logout. onCreate fills the views from the record
 * TrafficDataDao returns for the uuid kept in preferences, then starts PersonalInfoLoadTask on a
 * new thread behind a loading dialog. Each edit opens a popup or dialog whose buttons route back
 * into onClick, which hands the change to a worker thread; updateUserInfo stores the new values,
 * reloads userInfo and relabels the screen. Avatar changes chain activity results: result codes
 * 101 and 102 open the gallery or camera, the chosen image goes to PicActivity, and its result is
 * read back from a file. Logout and switch both drop the push alias, clear the stored login and
 * start an activity by an action built from the package name.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.api.ImageLoaderHolder.ImageLoader;
import com.cyvotec.flow360.model.OrderInfo;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PasswordEncoder;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;
import com.cyvotec.flow360.view.CircularImage;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Calendar;

import org.json.JSONException;

/**
 * Serves as the click listener for its own views and for every popup it inflates, so onClick
 * dispatches on view id across the main screen, the gender, nickname, exit and switch popups.
 */
public class PersonalInformationActivity extends Activity implements View.OnClickListener {	
	/* 个人账号设置-页面 */	
	public static final String CANCEL_SUFFIX = ".cancel.app";
	/**
	 * Appended to getPackageName() to form the intent action that the switch-account confirmation
	 * starts; CANCEL_SUFFIX plays the same role for logout.
	 */
	public static final String SWITCH_SUFFIX = ".switch.app";
	/**
	 * Request codes that tell onActivityResult which step of the avatar chain returned: camera 1,
	 * gallery 2, and REQUEST_CROP 3 for PicActivity.
	 */
	public static final int REQUEST_CAMERA = 0x1;
	public static final int REQUEST_GALLERY = 0x2;
	public static final String FLAG_TAKE = "take";
	public static final String FLAG_CAP = "cap";
	/**
	 * The camera writes its photo here through EXTRA_OUTPUT, and the same URI is then handed to
	 * PicActivity, so both steps must agree on this path.
	 */
	public static final Uri CAPTURE_URI = Uri.parse("file:///sdcard/flow360/capture.png");
	/**
	 * Static, so it is shared by every instance; the two-argument constructor overwrites it.
	 */
	static String loginTag;
	private final String aliasType = "TAOKATAO";
	private static final String CAPTURE_PATH = "file:///sdcard/flow360/capture.png";
	
	// 更改性别	
	private LinearLayout boyLayout;
	private LinearLayout girlLayout;
	String sex;
	String birthday;
	String phone;
	/**
	 * uuid and boundPhone are static and so shared with the task classes started from this
	 * activity; uuid is read from preferences in initViews, where -1 means no stored login.
	 */
	static String boundPhone;
	String nickName;
	int loginWay;
	OrderInfo userInfo;
	
	Dialog photoDialog;
	private ImageView boyIcon;
	private ImageView girlIcon;
	private TextView exitCancelText;
	private TextView exitCancelTextAlt;
	private TextView switchTitleText;
	private TextView switchMessageText;
	private String encodedUuid;
	private Button cancelButton;
	private Button submitButton;
	private Button cancelSwitchButton;
	private Button submitSwitchButton;	
	private TextView nickNameText;
	private TextView nickNamePopupTitle;
	private EditText nickNameEdit;
	private Button submitNickButton;
	private ImageView rulesImage;
	private TextView birthdayText;
	private TextView sexText;
	private TextView phoneText;
	private TextView switchAccountText;
	private TextView logoutText;
	LoginActivity loginActivity;	
	private Context context;
	private LinearLayout nickNameLayout;
	private LinearLayout birthdayLayout;
	private LinearLayout sexLayout;
	private LinearLayout passwordLayout;	
	private CircularImage avatarImage;	
	/**
	 * Tracks which gender radio is checked in the current popup; set both when the popup opens and
	 * when a choice is clicked.
	 */
	private boolean isFemale = false;	
	private PopupWindow popupWindow;
	private LayoutInflater inflater;	
	private View popupView;	
	static int uuid;
	private LinearLayout bindingPhoneLayout;	
	private com.umeng.message.PushAgent pushAgent;
	/**
	 * Two separate dialogs: loadingDialog covers the initial profile load and secondLoadingDialog
	 * covers phone binding; onResume dismisses both.
	 */
	LoadingDialog loadingDialog;
	private LoadingDialog secondLoadingDialog;
	private LinearLayout uploadIconLayout;
	private TextView label06;
	private TextView label01;
	private TextView label02;
	private TextView label03;
	private TextView label04;
	private TextView label05;
	private UMSocialService shareController;
	
	/* 用于线程更新Activity的handler */
	static Handler handler;
	
	
	/**
	 * Stays null in the shown code, so the crop step falls back to a file named after encodedUuid.
	 */
	private Uri imageUri;
	private static final int REQUEST_CROP = 0x3;
	
	/**
	 * 创建一个空的activity
	 */
	public PersonalInformationActivity() {
		
		
	}
	
	/**
	 * 创建activity并保存登录标记和上下文
	 */
	public PersonalInformationActivity(String loginTag,Context context){
		// Writes the static field through this, so the tag is visible to all instances, not just
		// this one.
		this.loginTag=loginTag;
		this.context=context;
	}
	
	/**
	 * 接受activity创建的消息
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initViews, because every findViewById there would
		// otherwise return null.
		super.onCreate(savedInstanceState);
		// 初始化进度条
		loadingDialog = new LoadingDialog();
		secondLoadingDialog = new LoadingDialog();
		setContentView(R.layout.personal_information);
		pushAgent = com.umeng.message.PushAgent.getInstance(this.getApplicationContext());
		// Defaults to 0 when no login way has been stored.
		loginWay = PreferenceStore.getInt2(this, "property_name", "key_wayoflogin", 0);
		initViews();
		
		encodedUuid = PasswordEncoder.encode(String.valueOf(PreferenceStore
				.getInt2(this, "property_name", "key_uuid", -1)));
		// 在该类中创建handler
		handler = new PersonalInfoHandler(this);
		loadPersonalInfo();
	}

	/**
	 * Reads the stored uuid, loads userInfo, then binds each view to its value and click listener
	 * and applies the shared typeface from WelcomeActivity.
	 */
	private void initViews() {
		shareController = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.login");
		loginActivity = new LoginActivity("third", this);
		// Must come before loadUserInfo, which only loads a record when this uuid is positive; the
		// userInfo reads below rely on that record being present.
		uuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		loadUserInfo();
		avatarImage = (CircularImage) this.findViewById(R.id.img_login);
		// load avatar
		ImageLoader.getInstance(this, getString(R.string.cache_dir)).displayImage(userInfo.getAvatarUrl(),avatarImage, 0, R.drawable.fav_default, false);
		uploadIconLayout = (LinearLayout) this.findViewById(R.id.llt_uploadheadericon);
		uploadIconLayout.setOnClickListener(this);
		phoneText = (TextView) this.findViewById(R.id.tvTelPhoneNumber);
		bindingPhoneLayout = (LinearLayout) this.findViewById(R.id.bindingTelphone);
		// The binding screen is reachable only when no phone is stored; with a phone set,
		// bindingPhoneLayout gets no listener and tapping it does nothing.
		if (!userInfo.getPhone().equals(""))
		phoneText.setText(userInfo.getPhone());
		else {
			phoneText.setText("未绑定");
			bindingPhoneLayout.setOnClickListener(this);
		}
		switchAccountText = (TextView) this.findViewById(R.id.tvSwitchingCurrentAccount);
		switchAccountText.setOnClickListener(this);
		nickNameText = (TextView) this.findViewById(R.id.tvCurrentNickName);
		nickNameText.setText(userInfo.getUsername());
		logoutText = (TextView) this.findViewById(R.id.tvExitCurrentLogin);
		logoutText.setOnClickListener(this);
		nickNameLayout = (LinearLayout) this.findViewById(R.id.lltNickName);
		nickNameLayout.setOnClickListener(this);
		birthdayLayout = (LinearLayout) this.findViewById(R.id.lltBirthday);
		birthdayLayout.setOnClickListener(this);
		sexLayout = (LinearLayout) this.findViewById(R.id.lltSex);
		sexLayout.setOnClickListener(this);
		birthdayText = (TextView) this.findViewById(R.id.tv_Birthday);
		sexText = (TextView) this.findViewById(R.id.tvSex);
		sexText.setText(userInfo.getSex());
		// A birthday of "0" is how an unset value is stored, so it is shown as "未设置" instead of
		// the raw string.
		if (userInfo.getBirthday().equals("0"))
			birthdayText.setText("未设置");
		else
			birthdayText.setText(userInfo.getBirthday());
		passwordLayout = (LinearLayout) this.findViewById(R.id.lltMotifyDealPwd);
		// The password row uses its own listener class instead of this activity's onClick.
		passwordLayout.setOnClickListener(new SecurityClickListener(this));
		label06 = (TextView) findViewById(R.id.tv_personal_06);
		label01 = (TextView) findViewById(R.id.tv_personal_01);
		label02 = (TextView) findViewById(R.id.tv_personal_02);
		label03 = (TextView) findViewById(R.id.tv_personal_03);
		label04 = (TextView) findViewById(R.id.tv_personal_04);
		label05 = (TextView) findViewById(R.id.tv_personal_05);
		logoutText.setTypeface(WelcomeActivity.fontTypeface);
		nickNameText.setTypeface(WelcomeActivity.fontTypeface);
		birthdayText.setTypeface(WelcomeActivity.fontTypeface);
		sexText.setTypeface(WelcomeActivity.fontTypeface);
		phoneText.setTypeface(WelcomeActivity.fontTypeface);
		switchAccountText.setTypeface(WelcomeActivity.fontTypeface);
		label06.setTypeface(WelcomeActivity.fontTypeface);
		label01.setTypeface(WelcomeActivity.fontTypeface);
		label02.setTypeface(WelcomeActivity.fontTypeface);
		label03.setTypeface(WelcomeActivity.fontTypeface);
		label04.setTypeface(WelcomeActivity.fontTypeface);
		label05.setTypeface(WelcomeActivity.fontTypeface);
		
	}
	/**
	 * Cases for popup buttons only fire while that popup is showing, since their views exist only
	 * in the popupView inflated for it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 选择男生
		case R.id.lltBoy:
		B: {
				boyIcon.setImageResource(R.drawable.radio_click_icon);
				girlIcon.setImageResource(R.drawable.radio_icon);
				isFemale = false;
				// The popup is dismissed before the worker thread starts, so the screen is free
				// while the gender update runs.
				dismissPopup();
				updateGender("男");
				break;
			}
		case R.id.lltGirl:
		G: {
				girlIcon.setImageResource(R.drawable.radio_click_icon);
				boyIcon.setImageResource(R.drawable.radio_icon);
				isFemale = true;
				dismissPopup();
				updateGender("女");
				break;
			}
		case R.id.btn_cancle:
		C: {
				dismissPopup();
				break;
			}
		case R.id.btn_submit:
		S: {
				System.out.println("退出登录");
			    dismissPopup();
			    // Reads the uuid from preferences, not the static field, and must run before
			    // key_uuid is reset to -1 below or the alias removal would use -1; for uuid 42 the
			    // alias removed is "42" under type TAOKATAO.
			    int uuid = PreferenceStore
						.getInt2(getApplicationContext(), "property_name",
								"key_uuid", -1);
			    // Any failure removing the alias is only printed, so logout continues regardless.
			    try {
					pushAgent.removeAlias(uuid+"", aliasType);
				} catch (com.umeng.message.b.ep.e e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			     // Platform logout and local login clearing run before the stored uuid and
			     // key_special are reset.
			     loginActivity.logoutPlatform(PersonalInformationActivity.this);
			    loginActivity.clearLogin(PersonalInformationActivity.this);
			    	
				PreferenceStore.putString(this, "property_name",
						"key_special", "");
				PreferenceStore.putInt(this, "property_name",
						"key_uuid", -1);
				// NEW_TASK with CLEAR_TASK clears the existing task for the started activity. The
				// action is the package name plus ".cancel.app", so an activity declaring that
				// action must exist.
				Intent intent = new Intent();
						// 新建Intent对象
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
						intent.setAction(getPackageName()+CANCEL_SUFFIX);
						startActivity(intent);
						// 关闭当前页面
						finish();
						
				break;
			}
		case R.id.rules_imageColes:
		R: {
				dismissPopup();
				break;
			}
		case R.id.btn_submit_nick:
		SN: {
				// Validation order: equal to the current nickname is checked first, then empty; if
				// the stored name is "" and the field is empty, the user sees "与原昵称相同" rather than
				// "昵称为空". Only a new, non-empty name is sent and closes the popup.
				nickName=nickNameEdit.getText().toString();
				System.out.println("data_current_nickName:"+nickName+"userInfo.getUsername()):"+userInfo.getUsername());
				if(nickName.equals(userInfo.getUsername())){
					ToastUtil.show(PersonalInformationActivity.this,"与原昵称相同");
				}else if(nickName.equals(""))
					ToastUtil.show(PersonalInformationActivity.this,"昵称为空");
				else{
					updateNickName(nickName);
				    dismissPopup();
				}
				break;
			}		
		case R.id.llt_uploadheadericon: {
				showPhotoChooser();
				break;
		    }
		
		// Each popup follows the same three steps: inflate into popupView, wrap it in a new
		// PopupWindow, then show it centred on the clicked view's grandparent; showPopup must come
		// second because it reads popupView.
		case R.id.lltNickName:
			System.out.println("~~~~~~~~~~~~~");
			showNickNamePopup();
			showPopup(popupView);
			popupWindow.showAtLocation((View) v.getParent().getParent(), 17, 0, 0);
			break;
		case R.id.lltBirthday: {
			// The picker opens on today's date, not the stored birthday; its own date listener is
			// null, so the date is taken only through the custom "完成" button listener, which
			// receives the dialog to read it.
			Calendar cal = Calendar.getInstance();
			PersonalInformationActivity.this.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			DatePickerDialog dpd = new DatePickerDialog(
					this,R.style.AppTheme_Dialog, null,
					cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
					cal.get(Calendar.DAY_OF_MONTH));
			dpd.setButton(Dialog.BUTTON_POSITIVE,"完成",new BirthdayPickerListener(this,dpd));
			dpd.setButton(Dialog.BUTTON_NEGATIVE,"取消",new NegativeButtonListener(this));
			dpd.show();
			 
			break;
		}
		// showSexPopup reads the sex field, which loadUserInfo fills, to decide which radio starts
		// checked.
		case R.id.lltSex:
			showSexPopup();
			showPopup(popupView);
			popupWindow.showAtLocation((View) v.getParent().getParent(), 17, 0, 0);
			break;
		case R.id.bindingTelphone: {
			startActivity(new Intent(this, BindingPhone.class));
			break;
		}
		case R.id.tvSwitchingCurrentAccount:
			System.out.println("~~~~~~~~~~~~~");
			showSwitchPopup();
			showPopup(popupView);
			popupWindow.showAtLocation((View) v.getParent().getParent(), 17, 0, 0);
			break;
		case R.id.tvExitCurrentLogin:
			System.out.println("~~~~~~~~~~~~~");
			showExitPopup();
			showPopup(popupView);
			popupWindow.showAtLocation((View) v.getParent().getParent(), 17, 0, 0);
			break;
		case R.id.btn_cancle_switch:
		    A: {
		    	dismissPopup();
		    	break;
		    }
		// Same sequence as logout except platform logout runs before the alias removal; the uuid
		// is still read before key_uuid is reset, so the alias uses the logged-in value.
		case R.id.btn_submit_switch:
		    B: {
			    dismissPopup();
				loginActivity.logoutPlatform(PersonalInformationActivity.this);
		        loginActivity.clearLogin(PersonalInformationActivity.this);
		        int uuid = PreferenceStore
					.getInt2(getApplicationContext(), "property_name",
							"key_uuid", -1);
		        try {
		        	pushAgent.removeAlias(uuid+"", aliasType);
				} catch (com.umeng.message.b.ep.e e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
		        	
		    	// Clearing key_special and setting key_uuid to -1 marks no stored login for the
		    	// next screen.
		    	PreferenceStore.putString(this, "property_name",
						"key_special", "");
				PreferenceStore.putInt(this, "property_name",
						"key_uuid", -1);
				Intent intent = new Intent();
					// 新建Intent对象
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
					intent.setAction(getPackageName()+SWITCH_SUFFIX);
					startActivity(intent);
			    break;
		    }
		default:
			break;
		}
	}
	
	/**
	 * 更改昵称
	 * @param nickName
	 */
	private void updateNickName(String nickName){
		// The network or storage work runs off the UI thread; the task receives this activity so
		// it can report back.
		new Thread(new NicknameUpdateTask(this,nickName)).start();
	}
	
	
	/**
	 * 更改手机信息
	 * @param context
	 */
	public void bindPhone(Context context) {
		// A fresh dialog replaces the one made in onCreate, shown on the caller's context before
		// the binding task starts.
		secondLoadingDialog = new LoadingDialog();
		secondLoadingDialog.show(context);
		new Thread(new BindPhoneTask(this,context)).start();
		
	}
	
	/**
	 * 更新生日信息
	 * @param birthday
	 */
	final void updateBirthday(String birthday){
		new Thread(new BirthdayUpdateTask(this,birthday)).start();
	}
	
	/**
	 * 更改性别
	 * @param sex
	 */
	private void updateGender(String sex) {
		// Stored before the thread starts so the sex popup reflects the choice even before the
		// update finishes.
		this.sex = sex;		
		new Thread(new GenderUpdateTask(this,sex)).start();	
	}
	
	private void showSexPopup(){
		inflater = LayoutInflater.from(this);
		popupView = inflater.inflate(R.layout.change_sex, null);
		TextView label1= (TextView) popupView.findViewById(R.id.tv_change_01);
		TextView label2= (TextView) popupView.findViewById(R.id.tv_change_02);
		TextView label3= (TextView) popupView.findViewById(R.id.tv_change_03);
		label1.setTypeface(WelcomeActivity.fontTypeface);
		label2.setTypeface(WelcomeActivity.fontTypeface);
		label3.setTypeface(WelcomeActivity.fontTypeface);
		boyIcon = (ImageView) popupView.findViewById(R.id.imgBoy);
		girlIcon = (ImageView) popupView.findViewById(R.id.imgGirl);
		boyLayout = (LinearLayout) popupView.findViewById(R.id.lltBoy);
		boyLayout.setOnClickListener(this);
		girlLayout = (LinearLayout) popupView.findViewById(R.id.lltGirl);
		girlLayout.setOnClickListener(this);
		// Any value other than "男", including an empty string, checks the female radio.
		if (sex.equals("男")) {
			isFemale = false;
			boyIcon.setImageResource(R.drawable.radio_click_icon);
			girlIcon.setImageResource(R.drawable.radio_icon);			
		} else {
			isFemale = true;
			boyIcon.setImageResource(R.drawable.radio_icon);
			girlIcon.setImageResource(R.drawable.radio_click_icon);
		}
	}
	
	private void showNickNamePopup(){
		inflater = LayoutInflater.from(this);
		popupView = inflater.inflate(R.layout.nic_kname, null);
		nickNamePopupTitle=(TextView) popupView.findViewById(R.id.tv_nic_01);
		nickNamePopupTitle.setTypeface(WelcomeActivity.fontTypeface);
		submitNickButton=(Button)popupView.findViewById(R.id.btn_submit_nick);
		submitNickButton.setOnClickListener(this);
		nickNameEdit=(EditText)popupView.findViewById(R.id.etNickName);
		nickNameEdit.setText(userInfo.getUsername());
		// Places the cursor after the current nickname so typing appends to it.
		nickNameEdit.setSelection(nickNameEdit.getText().length());
		rulesImage=(ImageView)popupView.findViewById(R.id.rules_imageColes);
		rulesImage.setOnClickListener(this);
		submitNickButton.setTypeface(WelcomeActivity.fontTypeface);
		nickNameEdit.setTypeface(WelcomeActivity.fontTypeface);
	}
	
	private void showExitPopup() {
		inflater = LayoutInflater.from(this);
		popupView = inflater.inflate(R.layout.showflowpopupforexit, null);
		exitCancelText = (TextView) popupView.findViewById(R.id.btn_cancle);
		exitCancelTextAlt = (TextView) popupView.findViewById(R.id.btn_cancle);
		exitCancelText.setTypeface(WelcomeActivity.fontTypeface);
		exitCancelTextAlt.setTypeface(WelcomeActivity.fontTypeface);
		cancelButton = (Button) popupView.findViewById(R.id.btn_cancle);
		submitButton = (Button) popupView.findViewById(R.id.btn_submit);
		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		cancelButton.setTypeface(WelcomeActivity.fontTypeface);
		submitButton.setTypeface(WelcomeActivity.fontTypeface);
	}
	
	private void showSwitchPopup() {
		inflater = LayoutInflater.from(this);
		popupView = inflater.inflate(R.layout.showflowpopupforswitch, null);
		switchTitleText = (TextView) popupView.findViewById(R.id.txt);
		switchMessageText = (TextView) popupView.findViewById(R.id.tv_showflowpopup_02);
		switchTitleText.setTypeface(WelcomeActivity.fontTypeface);
		switchMessageText.setTypeface(WelcomeActivity.fontTypeface);
		cancelSwitchButton = (Button) popupView.findViewById(R.id.btn_cancle_switch);
		submitSwitchButton = (Button) popupView.findViewById(R.id.btn_submit_switch);
		cancelSwitchButton.setOnClickListener(this);
		submitSwitchButton.setOnClickListener(this);
		cancelSwitchButton.setTypeface(WelcomeActivity.fontTypeface);
		submitSwitchButton.setTypeface(WelcomeActivity.fontTypeface);
		
		
	}
    
	/**
	 * Full-screen and focusable, so the nickname EditText can take input; ADJUST_RESIZE lets the
	 * popup shrink above the soft keyboard.
	 */
	private void showPopup(View pView) {
		popupWindow = new PopupWindow(pView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		// PopupWindow needs a background set for outside touches and the back key to dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Nulling the field makes repeated calls harmless, since several click paths dismiss before
	 * acting.
	 */
	public void dismissPopup() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * 更新用户的基本信息
	 * @param name
	 * @param birthday
	 * @param sex
	 */
	final void updateUserInfo(String name, String birthday, String sex, String phone) {
		// After storing, userInfo is reloaded and the labels refreshed, so the screen shows what
		// was stored rather than the values passed in.
		TrafficDataDao.updateUserInfo(this, uuid, name, birthday, sex, phone);
		loadUserInfo();
		refreshUserInfo();
	}
	
	/**
	 * 刷新用户信息
	 */
	final void refreshUserInfo() {
		// Repeats the display rules from initViews: "0" birthday shows "未设置", empty phone shows
		// "未绑定" and enables the binding row.
		nickNameText.setText(userInfo.getUsername());
		sexText.setText(userInfo.getSex());
		if (userInfo.getBirthday().equals("0"))
			birthdayText.setText("未设置");
		else
			birthdayText.setText(userInfo.getBirthday());
		if (!userInfo.getPhone().equals(""))
			phoneText.setText(userInfo.getPhone());
		else {
			phoneText.setText("未绑定");
			bindingPhoneLayout.setOnClickListener(this);
		}
	}
	/**
	 * 加载用户的信息
	 */
	final void loadUserInfo() {
		// With uuid zero or negative, nothing is loaded and userInfo and the cached strings keep
		// their earlier values.
		if (uuid > 0) {
			userInfo = TrafficDataDao.getUserInfo(this, uuid);
			nickName = userInfo.getUsername();
			sex = userInfo.getSex();
			birthday = userInfo.getBirthday();
			phone = userInfo.getPhone();
		}
	}
	
	private void loadPersonalInfo() { 
		// The dialog stays up until onResume dismisses it, not until the load task completes.
		loadingDialog.show(this);
		new Thread(new PersonalInfoLoadTask(this)).start();
	}	
	
	/**
	 * Static so other classes can request a refresh; it needs onCreate to have created the handler
	 * first.
	 */
	public static void sendRefreshMessage(){
		Log.d("FJP", "*******=");
		handler.obtainMessage(105).sendToTarget();
	}
	
	 private void showPhotoChooser() {
	        Button galleryButton;

	        Button photographButton;

	        Button caButton;

	        // Builds a bottom sheet dialog holding the gallery, camera and cancel buttons, each
	        // with its own listener class.
	        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog,null);

	        photoDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
	        photoDialog.setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));

	        Window window = photoDialog.getWindow();
	        // 设置显示动画
	        window.setWindowAnimations(R.style.main_menu_animstyle);
	        WindowManager.LayoutParams wl = window.getAttributes();
	        wl.x = 0;
	        // Setting y to the display height pushes the dialog to the bottom edge; x 0 and
	        // MATCH_PARENT width make it span the screen.
	        wl.y = getWindowManager().getDefaultDisplay().getHeight();
	        // 以下这两句是为了保证按钮可以水平满屏
	        wl.width = LayoutParams.MATCH_PARENT;
	        wl.height = LayoutParams.WRAP_CONTENT;

	        // 设置显示位置
	        photoDialog.onWindowAttributesChanged(wl);
	        // 设置点击外围消散
	        photoDialog.setCanceledOnTouchOutside(true);
	        photoDialog.show();

	        galleryButton = (Button) view.findViewById(R.id.gallery);
	        galleryButton.setTypeface(WelcomeActivity.fontTypeface);
	        photographButton = (Button) view.findViewById(R.id.photograph);
	        photographButton.setTypeface(WelcomeActivity.fontTypeface);
	        caButton = (Button) view.findViewById(R.id.canel);
	        caButton.setTypeface(WelcomeActivity.fontTypeface);

	        galleryButton.setOnClickListener(new GalleryClickListener(this));
	        photographButton.setOnClickListener(new PhotographClickListener(this));
	        caButton.setOnClickListener(new CancelClickListener(this));
	    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		com.umeng.socialize.sso.UMSsoHandler ssoHandler = shareController.getConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// Every exception in the avatar chain is caught and printed, so a failed step leaves the
		// old avatar in place.
		try {
			if (resultCode ==  RESULT_OK) {
				// Camera result: the photo sits at CAPTURE_URI, so PicActivity gets that URI with
				// flag "cap" and its result comes back as REQUEST_CROP.
				if (requestCode ==REQUEST_CAMERA) {
					Intent i = new Intent(this, PicActivity.class);
					i.setData(CAPTURE_URI);
					i.putExtra("flag", FLAG_CAP);
					startActivityForResult(i, REQUEST_CROP);
				} else if (requestCode == REQUEST_GALLERY) {
					Intent i = new Intent(this, PicActivity.class);
					i.setData(data.getData());
					i.putExtra("flag", FLAG_TAKE);
					startActivityForResult(i, REQUEST_CROP);
				} else if (requestCode == REQUEST_CROP) {
					// The cropped image is read from the file named after encodedUuid, so
					// PicActivity is expected to write there.
					if (imageUri == null) {
						imageUri = Uri.parse("file:///sdcard/flow360/" + encodedUuid + ".png");
					}
					// A null bitmap leaves the current avatar shown, but the handler post still
					// happens.
					Bitmap bmp = CommonUtils.loadBitmapFromUri(imageUri, getApplicationContext());
					System.out.println("@@@@@@@@@@11111111111");
					if (bmp != null) {
						System.out.println("@@@@@@@@@@2222222222");
						avatarImage.setImageBitmap(bmp);
					}
					handler.post(new EmptyRunnable(this));
				}
			} else if (resultCode == 101) {
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				i.putExtra("return-data", true);
				startActivityForResult(i, REQUEST_GALLERY);
			} else if (resultCode == 102) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, CAPTURE_URI);
				startActivityForResult(intent, REQUEST_CAMERA);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.d("FJP", "pstatu=*-*-*-**-**-***********");
		// Dismisses both loading dialogs whenever the screen resumes, including right after
		// onCreate.
		loadingDialog.dismiss();
		secondLoadingDialog.dismiss();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
