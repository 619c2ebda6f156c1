/*
 * Shows a user's referral progress: the number of invited people, the money earned, an
 * illustration chosen by tier and a list of invited friends. It also opens popups for the activity
 * rules and for cash-out. onCreate reads the user id and friend count from preferences and reads
 * people, money and status from the launching intent, then builds the views in initViews. Only
 * when all three intent values are at their defaults does it show a loading dialog and start
 * InviteLoadTask on a new thread. Friend rows come from five comma-separated preference strings,
 * split and matched by index into maps for InviteAdapter. Both popups share the popupWindow field,
 * which showPopup replaces and dismissPopup clears.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.InviteAdapter;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.CircularImage;
import com.cyvotec.flow360.view.TitleBarWithHome;
import com.cyvotec.flow360.view.listview.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteActivity extends Activity implements View.OnClickListener{
	// 标记
	private PopupWindow popupWindow;
	private LayoutInflater rulesInflater, inflater, settlementInflater;

	// 视图
	private ImageView showImage, rulesCloseImage;
	TextView moneyText;
	private TextView successOkText;
	TextView peopleCountText;
	private TextView successManText,
			inviteCountText, moneyLabelText, totalMoneyText,
			addMoreText, actionRuleText;
	private Button inviteFriendButton;
	Button settleButton;
	private View rulesView, settlementView;
	private TextView rulesTitleText, ruleNumber1Text, ruleNumber2Text,
			ruleNumber3Text, ruleNumber4Text, ruleBody1Text, ruleBody2Text,
			ruleBody3Text, ruleBody4Text, settlementTitleText,
			settlementPopupText;
	LinearLayout addMoreLayout;
	Button submitButton,cancelButton;
	private CircularImage avatarImage;
	ListViewForScrollView friendListView;
	// 好友信息
	private String[] friendHeads, friendNames, friendTels, friendMoneys,
			friendTotalMoneys;
	private List<Map<String, Object>> inviteList;
	private Map<String, Object> friendItem;
	/**
	 * Map keys for one friend row; fillFriendList fills indexes 0, 1, 2, 4 and 5, so the key at
	 * index 3 gets no entry.
	 */
	private String[] friendKeys = new String[] { "firand_head", "firand_name",
			"firand_tel", "firand_tel_name", "firand_money","firand_money_all" };
	private int[] friendViewIds = new int[] { R.id.firand_head, R.id.firand_name,
			R.id.firand_telAndName, R.id.firand_money,R.id.firand_money_all };
	// 邀请数据
	private String recCode;
	int people;
	double money;
	/**
	 * Read from the launching intent with -1 when absent; initViews only treats 1 and 0 specially
	 * when it sets up the settle button.
	 */
	int status;
	private Intent intent;

	//用户好友信息
	int uuid, friendCount;
	
	// 消息处理
	public final int messageAddCode = 10, messageUpdateCode = 11;
	/**
	 * Receives message code 100 from the view-more click; the handler is built with a reference to
	 * this activity.
	 */
	Handler handler = new InviteHandler(this);
	LoadingDialog loader;
	
	//标题栏
	private TitleBarWithHome titleBar;

	/**
	 * 初始化获取引导页面信息
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_activity);
		//加载器
		loader = new LoadingDialog();
		// 获取引导页面数据
		intent = getIntent();
		//获取存储数据
		uuid = PreferenceStore.getInt2(this,
				"property_name",
				"key_uuid", -1);
		// Stored friend count, default 0; it feeds the invite label and decides whether the friend
		// list is shown at all.
		friendCount = PreferenceStore.getInt2(this,
				"property_name",
				"key_haveconts", 0);
		recCode = intent.getStringExtra("rec_code");
		Log.d("FJP","rec_code="+recCode);
		people = intent.getIntExtra("people", 0);
		money = intent.getDoubleExtra("money", 0.0);
		status = intent.getIntExtra("status", -1);		
		//缓存操作
		PreferenceStore.putString(this,
				"property_name",
				"dorec_status", "");
		// Must run after the intent and preference values above are read, because it uses people,
		// money, status and friendCount to set text, the image tier and the settle button state.
		initViews();
		System.out.println("rec_code" + recCode);
		System.out.println("people" + people);
		System.out.println("money" + money);
		System.out.println("status" + status);
		// The empty branch means that any non-default intent value, for example people 2, skips
		// the reload and the screen keeps the passed values. With no extras, people is 0, money
		// 0.0 and status -1, so the data is fetched in the background.
		if (people != 0 || money != 0.0 || status != -1) {				
		}else{
			Log.d("FJP","不是从个人中心跳转过来的");
			//在邀请页面里面刷新一下数据
			loadInviteData();
		}
	}

	/**
	 * 刷新一下邀请信息
	 */
	private void loadInviteData(){
		//显示加载数据
		loader.show(this);
		// The dialog is shown before the thread starts, so it is visible while InviteLoadTask runs
		// off the main thread.
		new Thread(new InviteLoadTask(this)).start();
	}
	
	/**
	 * 初始化邀请引导页面所有视图控件，同时布局显示
	 */
	private void initViews() {
		titleBar = (TitleBarWithHome)findViewById(R.id.titleBarWithHome);
		inviteFriendButton = (Button) findViewById(R.id.invite_firand);
		showImage = (ImageView) findViewById(R.id.invite_showImage);
		// Needs showImage assigned on the line above; picks the tier image from the people count
		// taken from the intent.
		updatePeopleImage(people);
		settleButton = (Button) findViewById(R.id.invite_bt_jiesuan);
		actionRuleText = (TextView) findViewById(R.id.invite_actionrule);
		totalMoneyText = (TextView) findViewById(R.id.invite_tv_allmoney);
		moneyText = (TextView) findViewById(R.id.invite_money);
		// Uses Java's double-to-string form, so money 12.5 shows as "12.5元" and the default 0.0 as
		// "0.0元".
		moneyText.setText(money+"元");
		successOkText = (TextView) findViewById(R.id.invite_suess_ok);
		peopleCountText = (TextView) findViewById(R.id.invite_suess_haw);
		peopleCountText.setText(people+"");
		successManText = (TextView) findViewById(R.id.invite_suess_man);
		inviteCountText = (TextView) findViewById(R.id.invite_how_manyMan);
		inviteCountText.setText("邀请好友["+friendCount+"人]");
		moneyLabelText = (TextView) findViewById(R.id.invite_tv_money);
		addMoreText = (TextView) findViewById(R.id.invite_addMore_tv);
		addMoreLayout = (LinearLayout) findViewById(R.id.invite_addMore);
		friendListView = (ListViewForScrollView) findViewById(R.id.invite_lvmessage);
		
		//按钮加监听
		titleBar.setRightClickListener(new InviteDetailClickListener(this));
		inviteFriendButton.setOnClickListener(this);
		//人数为0或者结算中显示
		if (status == 1 || people < 1) {
			settleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.invite_gray_icon));
			settleButton.setClickable(false);
		} else if (status == 0) {// 可提提现状态
			settleButton.setOnClickListener(this);
		}
		actionRuleText.setOnClickListener(this);
		addMoreLayout.setOnClickListener(this);
		
		//字体支持
		inviteFriendButton.setTypeface(WelcomeActivity.fontTypeface);
		settleButton.setTypeface(WelcomeActivity.fontTypeface);
		actionRuleText.setTypeface(WelcomeActivity.fontTypeface);
		totalMoneyText.setTypeface(WelcomeActivity.fontTypeface);
		moneyText.setTypeface(WelcomeActivity.fontTypeface);
		successOkText.setTypeface(WelcomeActivity.fontTypeface);
		peopleCountText.setTypeface(WelcomeActivity.fontTypeface);
		successManText.setTypeface(WelcomeActivity.fontTypeface);
		inviteCountText.setTypeface(WelcomeActivity.fontTypeface);
		moneyLabelText.setTypeface(WelcomeActivity.fontTypeface);
		addMoreText.setTypeface(WelcomeActivity.fontTypeface);
		//如果有好友
		if(friendCount>=1){
			friendListView.setVisibility(View.VISIBLE);
			showFriendList(false);
		}
	}

	/**
	 *	弹出控件监听 
	 *   邀请好友、查看更多、活动规则、提现
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invite_firand:   //邀请好友
			openInviteWay();
			break;
		case R.id.invite_addMore: //查看更多
			// Hands the view-more click to InviteHandler as message code 100 instead of rebuilding
			// the list here.
			handler.obtainMessage(
					100).sendToTarget();
			break;
		case R.id.invite_actionrule: //活动规则
			initRulesView();
			// showPopup must come before showAtLocation because it creates the popupWindow that is
			// then shown, centred over the clicked view's grandparent.
			showPopup(rulesView);
			popupWindow.showAtLocation((View) v.getParent()
					.getParent(), Gravity.CENTER, 0, 0);
			break;
		case R.id.invite_bt_jiesuan:  //提现
			// A fresh settlement view is inflated on every click, so its buttons are bound to the
			// popup being shown now.
			initSettlementView();
			showPopup(settlementView);
			popupWindow.showAtLocation((View) v.getParent()
					.getParent(), Gravity.CENTER, 0, 0);
			break;
		}
	}

	/**
	 * 进入邀请渠道页面
	 */
	final void openInviteWay(){
		Intent i = new Intent(InviteActivity.this,
				InviteWayActivity.class);
		// Re-reads rec_code from the launching intent, overwriting recCode. InviteWayActivity uses
		// this extra only when its own stored-code lookup comes back empty.
		recCode = intent.getStringExtra("rec_code");
		i.putExtra("rec_code", recCode);
		InviteActivity.this.startActivity(i);
	}
	
	/**
	 * 活动规则视图初始化
	 */
	private void initRulesView() {
		// Inflates a new rules layout on every call; the only listener is on the close image.
		rulesInflater = LayoutInflater.from(this);
		rulesView = rulesInflater.inflate(R.layout.rules_activity, null);
		rulesTitleText = (TextView) rulesView.findViewById(R.id.rules_title);
		ruleNumber1Text = (TextView) rulesView.findViewById(R.id.relus_number1);
		ruleNumber2Text = (TextView) rulesView.findViewById(R.id.relus_number2);
		ruleNumber3Text = (TextView) rulesView.findViewById(R.id.relus_number3);
		ruleNumber4Text = (TextView) rulesView.findViewById(R.id.relus_number4);

		ruleBody1Text = (TextView) rulesView.findViewById(R.id.relus_body1);
		ruleBody2Text = (TextView) rulesView.findViewById(R.id.relus_body2);
		ruleBody3Text = (TextView) rulesView.findViewById(R.id.relus_body3);
		ruleBody4Text = (TextView) rulesView.findViewById(R.id.relus_body4);

		rulesCloseImage = (ImageView) rulesView.findViewById(R.id.rules_imageColes);
		
		rulesCloseImage.setOnClickListener(new InviteRuleClickListener(this));
		rulesTitleText.setTypeface(WelcomeActivity.fontTypeface);
		ruleNumber1Text.setTypeface(WelcomeActivity.fontTypeface);
		ruleNumber2Text.setTypeface(WelcomeActivity.fontTypeface);
		ruleNumber3Text.setTypeface(WelcomeActivity.fontTypeface);
		ruleNumber4Text.setTypeface(WelcomeActivity.fontTypeface);
		ruleBody1Text.setTypeface(WelcomeActivity.fontTypeface);
		ruleBody2Text.setTypeface(WelcomeActivity.fontTypeface);
		ruleBody3Text.setTypeface(WelcomeActivity.fontTypeface);
		ruleBody4Text.setTypeface(WelcomeActivity.fontTypeface);
	}
	
	/**
	 * 结算感谢视图初始化
	 */
	private void initSettlementView() {
		settlementInflater = LayoutInflater.from(this);
		settlementView = settlementInflater.inflate(R.layout.invite_settlement,
				null);
		 settlementTitleText = (TextView) settlementView
				.findViewById(R.id.txt);
		 settlementPopupText = (TextView) settlementView
				.findViewById(R.id.tv_showflowpopup_01);
		 cancelButton = (Button) settlementView
				.findViewById(R.id.btn_cancle);
		 submitButton = (Button) settlementView
				.findViewById(R.id.btn_submit);
		
		// Each button gets a click listener and a touch listener from separate helper classes,
		// each built with this activity.
		cancelButton.setOnClickListener(new InviteStartClickListener(this));
		cancelButton.setOnTouchListener(new InviteTextTouchListener(this));
		submitButton.setOnClickListener(new InviteRefreshClickListener(this));
		submitButton.setOnTouchListener(new InviteSecondTextTouchListener(this));
		
		settlementTitleText.setTypeface(WelcomeActivity.fontTypeface);
		settlementPopupText.setTypeface(WelcomeActivity.fontTypeface);
		cancelButton.setTypeface(WelcomeActivity.fontTypeface);
		submitButton.setTypeface(WelcomeActivity.fontTypeface);
	}

	/**
	 *点击控件弹出视图
	 * 
	 * @param v
	 */
	private void showPopup(View v) {
		// Width and height -1 are MATCH_PARENT, so the popup covers the screen; true makes it
		// focusable.
		popupWindow = new PopupWindow(v, -1, -1, true);
		// A non-null background is the well-known way to let a PopupWindow react to outside
		// touches and the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 16 is WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE.
		popupWindow.setSoftInputMode(16);
	}

	/**
	 * 关闭弹出窗口
	 */
	public void dismissPopup() {
		// The null check lets this run when no popup is open; clearing the field means the next
		// showPopup builds a new window.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * 在滚动条里面显示好友信息
	 */
	void showFriendList(boolean mark) {
		// A new list on every call keeps repeated calls, such as the collapsed then expanded view,
		// from stacking duplicate rows.
		inviteList = new ArrayList<Map<String, Object>>();
		loadFriendData();
		// Example: five names with mark false gives three rows, and with mark true gives five. Two
		// names give two rows either way.
		if (friendNames.length>=3 && !mark) {
			fillFriendList(3);
		} else {
			fillFriendList(friendNames.length);
		}
		InviteAdapter friendAdapter = new InviteAdapter(this, inviteList);
		friendListView.setDivider(null);
		friendListView.setAdapter(friendAdapter);
	}

	/**
	 * 加载所有好友信息
	 */
	private void loadFriendData() {
		// Each preference holds one comma-separated string; the i-th entries of all five arrays
		// together describe one friend.
		String defValue = "";
		friendHeads = PreferenceStore.getString2(this,
				"property_name", "key_head",
				defValue).split(",");
		friendNames = PreferenceStore.getString2(this,
				"property_name",
				"key_username", defValue).split(",");
		friendTels = PreferenceStore.getString2(this,
				"property_name", "key_tel", defValue)
				.split(",");
		friendMoneys = PreferenceStore
				.getString2(this, "property_name",
						"key_money", defValue).split(",");
		friendTotalMoneys = PreferenceStore
				.getString2(this, "property_name",
						"key_money_all", defValue).split(",");
	}

	/**
	 * 填充好友数据部分信息
	 */
	private void fillFriendList(int count) {
		Log.d("FJP", "length*************:" + count);
		// Precondition: heads, tels, moneys and total moneys each have at least count entries, or
		// the loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < count; i++) {
			friendItem = new HashMap<String, Object>();
			friendItem.put(friendKeys[0], friendHeads[i]);
			friendItem.put(friendKeys[1], friendNames[i]);
			// The shown line is the masked phone number followed by the contact name CommonUtils
			// finds for the unmasked number.
			friendItem.put(friendKeys[2], maskPhone(friendTels[i])
					+ CommonUtils.getContactNameByPhone(this, friendTels[i]));
			// Example: money "5" becomes "+5元" and total "120" becomes "累计消费120元".
			friendItem.put(friendKeys[4], "+"+friendMoneys[i]+"元");
			friendItem.put(friendKeys[5], "累计消费"+friendTotalMoneys[i]+"元");
			inviteList.add(friendItem);
		}
	}

	/**
	 * 显示好友关联手机信息
	 */
	private String maskPhone(String tel) {
		Log.d("FJP", "tel*************:" + tel);
		// Keeps the first three and the characters from index 7 on, for example "12345678901"
		// gives "123****8901"; numbers shorter than 7 characters throw
		// StringIndexOutOfBoundsException.
		return tel.substring(0, 3) + "****" + tel.substring(7);
	}

	/**
	 * 根据好友里面人数刷新拿钱的图片
	 * 
	 * @param count
	 */
	final void updatePeopleImage(int count) {
		Log.d("FJP", "people*************:" + count);
		// Tiers run 1–3, 4–8, 9–15, 16–25, 26–50 and above 50, for example a count of 10 picks
		// invite_people3.
		if (count <= 3 && count >= 1) {
			showImage.setImageDrawable(getResources().getDrawable(
					R.drawable.invite_people1));
		} else if (count <= 8 && count >= 4) {
			showImage.setImageDrawable(getResources().getDrawable(
					R.drawable.invite_people2));
		} else if (count <= 15 && count >= 9) {
			showImage.setImageDrawable(getResources().getDrawable(
					R.drawable.invite_people3));
		} else if (count <= 25 && count >= 16) {
			showImage.setImageDrawable(getResources().getDrawable(
					R.drawable.invite_people4));
		} else if (count <= 50 && count >= 26) {
			showImage.setImageDrawable(getResources().getDrawable(
					R.drawable.invite_people5));
		} else if (count > 50) {
			showImage.setImageDrawable(getResources().getDrawable(
					R.drawable.invite_people6));
		} else {
			showImage.setImageDrawable(getResources().getDrawable(
					R.drawable.invite_people));
		}
	}

	/**
	 * 重新加载邀请数据
	 */
	final void refreshInviteData() {
		//新开线程加载数据
		loader.show(this);
		// Same pattern as loadInviteData, but runs InviteCheckTask; the loading dialog is shown
		// before the thread starts.
		new Thread(new InviteCheckTask(this)).start();
	}
	
	/**************** layout life cycle begin ********************/
	@Override
	public void onResume() {
		// The superclass call comes first, then the analytics session resume; onPause below
		// mirrors this pairing.
		super.onResume();

		//友盟统计
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		//友盟统计
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	/**************** layout life cycle end ********************/
}
