/*
 * Shows the signed-in user's personal center: on view creation it reads the stored user id, binds
 * each view of the personal_center_new layout, sends their clicks to onClick, fills the screen
 * from TrafficDataDao and, when the network is up, starts a LoadPersonalDataTask on a new thread
 * next to a PersonalCenterHandler bound to this fragment. refreshData is the shared read path:
 * initViews reaches it through refreshUserInfo, and onResume calls it again, so counts, unread
 * badge, sign-in state and header are re-read each time the page comes back to the foreground.
 * onClick logs an analytics event for most targets and opens the matching page, passing values
 * cached in fields such as recCode, signInfo, peopleCount and moneyTotal. Views must be bound in
 * initViews before any refresh, since the refresh methods write into them directly.
 */
package com.cyvotec.flow360.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.AbouFlow360tActivity;
import com.cyvotec.flow360.activity.BalanceShowActivity;
import com.cyvotec.flow360.activity.HelpAndFeedbackActivity;
import com.cyvotec.flow360.activity.InviteActivity;
import com.cyvotec.flow360.activity.InviteWayActivity;
import com.cyvotec.flow360.activity.MorePreferentialActivity;
import com.cyvotec.flow360.activity.MyDealActivity;
import com.cyvotec.flow360.activity.NewMainActivity;
import com.cyvotec.flow360.activity.PersonNewsActivity;
import com.cyvotec.flow360.activity.PersonalInformationActivity;
import com.cyvotec.flow360.activity.SettingActivity;
import com.cyvotec.flow360.activity.SignInActivity;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.api.ImageLoaderHolder;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.common.ResourceProvider;
import com.cyvotec.flow360.model.ChapterProgress;
import com.cyvotec.flow360.model.Color;
import com.cyvotec.flow360.model.ConfigKey;
import com.cyvotec.flow360.model.OrderInfo;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;
import com.cyvotec.flow360.view.TitleBarViewForTwoButton;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suppresses the lint check against non-default fragment constructors; when the system recreates
 * this fragment it uses the no-argument constructor, so context is then null until onCreateView
 * fills it from getActivity().
 */
@SuppressLint("ValidFragment")
public class PersonalCenterNewFragment extends Fragment implements
		View.OnClickListener {
	/** The root view. */
	private View rootView;
	/** The title bar view. */
	private TitleBarViewForTwoButton titleBar;
	/** The user info. */
	OrderInfo userInfo;
	/** User name, balance and sign-in views. */
	TextView userNameText, balanceText, signCountText, signStatusText;
	/** The summary labels. */
	TextView balanceLabel, cardLabel, mfaLabel, commissionLabel,
			commissionMonthText, commissionWeekText;
	/** Personal text and invite income views. */
	TextView personText, incomeText, incomeLabel, peopleCountText,
			peopleLabel;
	/** The deal labels. */
	private TextView dealLabel, moneyDealText, moneyDealAmountText,
			couponDealText, couponDealCountText, redPacketDealText,
			redPacketDealCountText;
	/** All labels. */
	private TextView mfaShopLabel, discoverLabel, helpLabel, aboutLabel;
	/** All layouts. */
	private LinearLayout signLayout, balanceLayout, cardsLayout,
			mfaCardsLayout, myDealLayout, mfaShopLayout, discoverLayout,
			helpLayout, aboutLayout;
	private LinearLayout inviteLayout, moneyDealLayout, couponDealLayout,
			redPacketDealLayout;
	private RelativeLayout messageLayout;
	private LinearLayout moneyAllLayout, peopleAllLayout;
	/** Invite images. */
	private ImageView inviteFriendIcon;
	/** The common helper. */
	private LoadingDialog commonHelper;
	/** The user avatar. */
	ImageView headImage;
	/** The traffic card count. */
	private int trafficCardCount;
	/** The reward card count. */
	private int rewardCardCount;
	/** The message handler. */
	Handler handler;

	/** The full people count. */
	int peopleCount;
	/** The full money number. */
	double moneyTotal;
	/** The user uuid. */
	int userUuid;
	/**
	 * Static, so one value is shared by every instance of this fragment class and outlives any
	 * single instance.
	 */
	static int startupFlag = 1;
	/** The recommend code. */
	String recCode = "";
	/** The recommend status. */
	int recStatus;
	/** The index of money deal. */
	int moneyDealIndex;
	/** The index of coupon deal. */
	int couponDealIndex;
	/** The index of red packet deal. */
	int redPacketDealIndex;
	/** The unread message count view. */
	private TextView messageBadge;
	/** The message list. */
	private List<ChapterProgress> messageList;
	/** The param map. */
	private Map<String, String> eventParams;
	/** Spare layouts. */
	private LinearLayout spareLayout1, spareLayout2, spareLayout3,
			spareLayout4, spareLayout5, spareLayout6, spareLayout7,
			spareLayout8, spareLayout9;
	/** Spare image views. */
	private ImageView spareImageView1, spareImageView2;
	/** Spare text views. */
	private TextView spareText1, spareText2, spareText3, spareText4,
			spareText5, spareText6, spareText7, spareText8, spareText9;
	/** The sign-in data */
	private Color signInfo;
	/** The settings text view. */
	private TextView settingText;
	private String[] labelArray;
	/** The request code. */
	public final int requestCode = 901;
	
	/** The context */
	Context context;
	/** The constructor */
	public PersonalCenterNewFragment() {

	}
	/** The constructor */
	public PersonalCenterNewFragment(Context context) {
		// A context given here takes precedence over the host activity; onCreateView falls back to
		// getActivity() only when this constructor was not used or was given null.
		this.context = context;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Nearly every later call in this class passes context on, so it has to be resolved before
		// initViews runs.
		if (context == null) {
			context = getActivity();
		}
		rootView = inflater.inflate(R.layout.personal_center_new, container,
				false);
		// Reads the stored user id, getting -1 when none is stored; every per-user TrafficDataDao
		// query in this class is keyed by this value.
		userUuid = PreferenceStore.getInt2(context, "property_name",
				"key_uuid", -1);
		// One map serves all analytics events and is never cleared here, so each event carries
		// every key put into it so far; after opening settings and then messages, the messages
		// event also sends the settings key.
		eventParams = new HashMap<String, String>();
		initViews();
		return rootView;
	}
	private void initViews() {
		commonHelper = new LoadingDialog();
		// Built with a reference to this fragment, and created before startDataLoad starts the
		// background thread at the end of this method.
		handler = new PersonalCenterHandler(this);
		messageBadge = (TextView) rootView.findViewById(R.id.new_my_MSG_1);
		settingText = (TextView) rootView.findViewById(R.id.new_person_set);
		personText = (TextView) rootView.findViewById(R.id.new_person_);
		balanceLabel = (TextView) rootView.findViewById(R.id.tv_center_ye);
		cardLabel = (TextView) rootView.findViewById(R.id.tv_center_card);
		mfaLabel = (TextView) rootView.findViewById(R.id.tv_center_mfa);
		commissionLabel = (TextView) rootView.findViewById(R.id.tv_center_YJ);
		commissionMonthText = (TextView) rootView
				.findViewById(R.id.tv_center_YJM);
		commissionWeekText = (TextView) rootView.findViewById(R.id.tv_center_YJW);
		
		messageLayout = (RelativeLayout) rootView.findViewById(R.id.new_img_msg);
		headImage = (ImageView) rootView
				.findViewById(R.id.new_imgUserHeadIcon);
		userNameText = (TextView) rootView.findViewById(R.id.new_tvUserName);
		balanceText = (TextView) rootView.findViewById(R.id.new_tv_balance);
		signCountText = (TextView) rootView.findViewById(R.id.new_tv_signCount);
		signStatusText = (TextView) rootView
				.findViewById(R.id.new_IsSigned);
		trafficCardText = (TextView) rootView
				.findViewById(R.id.new_person_traffic_card);
		mfaCardText = (TextView) rootView.findViewById(R.id.new_person_mfa_card);
		
		incomeText = (TextView) rootView.findViewById(R.id.new_shouyi);
		incomeLabel = (TextView) rootView.findViewById(R.id.new_shouyi_tv);
		peopleCountText = (TextView) rootView.findViewById(R.id.new_peoples);
		peopleLabel = (TextView) rootView.findViewById(R.id.new_people_tv);
		
		dealLabel = (TextView) rootView.findViewById(R.id.new_my_jiaoyi);
		moneyDealText = (TextView) rootView.findViewById(R.id.new_my_JE);
		moneyDealAmountText = (TextView) rootView.findViewById(R.id.new_my_JE_1);
		couponDealText = (TextView) rootView.findViewById(R.id.new_my_KQ);
		couponDealCountText = (TextView) rootView.findViewById(R.id.new_my_KQ_1);
		redPacketDealText = (TextView) rootView.findViewById(R.id.new_my_HB);
		redPacketDealCountText = (TextView) rootView
				.findViewById(R.id.new_my_HB_1);
		
		mfaShopLabel = (TextView) rootView.findViewById(R.id.new_mfa_tv);
		discoverLabel = (TextView) rootView.findViewById(R.id.new_faxian_tv);
		helpLabel = (TextView) rootView.findViewById(R.id.new_help_tv);
		aboutLabel = (TextView) rootView.findViewById(R.id.new_aboutTKT_tv);

		signLayout = (LinearLayout) rootView.findViewById(R.id.new_person_sign);
		balanceLayout = (LinearLayout) rootView.findViewById(R.id.new_lltBalance);
		cardsLayout = (LinearLayout) rootView
				.findViewById(R.id.new_person_cards);
		mfaCardsLayout = (LinearLayout) rootView
				.findViewById(R.id.new_person_mfa_cards);
		inviteFriendIcon = (ImageView) rootView.findViewById(R.id.new_ll_inatve);
		inviteLayout = (LinearLayout) rootView.findViewById(R.id.new_lltInvite);
		moneyAllLayout = (LinearLayout) rootView
				.findViewById(R.id.new_person_moneyall);
		peopleAllLayout = (LinearLayout) rootView
				.findViewById(R.id.new_person_peopleall);
		myDealLayout = (LinearLayout) rootView.findViewById(R.id.new_lltMyDeal);
		moneyDealLayout = (LinearLayout) rootView
				.findViewById(R.id.new_person_mydeal0);
		couponDealLayout = (LinearLayout) rootView
				.findViewById(R.id.new_person_mydeal1);
		redPacketDealLayout = (LinearLayout) rootView
				.findViewById(R.id.new_person_mydeal2);
		mfaShopLayout = (LinearLayout) rootView.findViewById(R.id.new_mfa_shope);
		discoverLayout = (LinearLayout) rootView.findViewById(R.id.new_faxian);
		helpLayout = (LinearLayout) rootView.findViewById(R.id.new_help);
		aboutLayout = (LinearLayout) rootView.findViewById(R.id.new_aboutTKT);
		 
		// All clickable views share this fragment as their listener; onClick tells them apart by
		// view id.
		settingText.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		signLayout.setOnClickListener(this);
		headImage.setOnClickListener(this);
		balanceLayout.setOnClickListener(this);
		cardsLayout.setOnClickListener(this);
		mfaCardsLayout.setOnClickListener(this);
		inviteFriendIcon.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		moneyAllLayout.setOnClickListener(this);
		peopleAllLayout.setOnClickListener(this);
		myDealLayout.setOnClickListener(this);
		moneyDealLayout.setOnClickListener(this);
		couponDealLayout.setOnClickListener(this);
		redPacketDealLayout.setOnClickListener(this);
		mfaShopLayout.setOnClickListener(this);
		discoverLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		// Each text view takes the typeface held in a static field of WelcomeActivity, so that
		// field has to be set before this fragment builds its views for the custom font to appear.
		messageBadge.setTypeface(WelcomeActivity.fontTypeface);
		settingText.setTypeface(WelcomeActivity.fontTypeface);
		personText.setTypeface(WelcomeActivity.fontTypeface);
		signCountText.setTypeface(WelcomeActivity.fontTypeface);
		userNameText.setTypeface(WelcomeActivity.fontTypeface);
		
		trafficCardText.setTypeface(WelcomeActivity.fontTypeface);
		signStatusText.setTypeface(WelcomeActivity.fontTypeface);
		balanceText.setTypeface(WelcomeActivity.fontTypeface);
		mfaCardText.setTypeface(WelcomeActivity.fontTypeface);
		
		balanceLabel.setTypeface(WelcomeActivity.fontTypeface);
		cardLabel.setTypeface(WelcomeActivity.fontTypeface);
		mfaLabel.setTypeface(WelcomeActivity.fontTypeface);
		commissionLabel.setTypeface(WelcomeActivity.fontTypeface);
		commissionMonthText.setTypeface(WelcomeActivity.fontTypeface);
		commissionWeekText.setTypeface(WelcomeActivity.fontTypeface);
		
		incomeText.setTypeface(WelcomeActivity.fontTypeface);
		incomeLabel.setTypeface(WelcomeActivity.fontTypeface);
		peopleCountText.setTypeface(WelcomeActivity.fontTypeface);
		peopleLabel.setTypeface(WelcomeActivity.fontTypeface);
		
		dealLabel.setTypeface(WelcomeActivity.fontTypeface);
		moneyDealText.setTypeface(WelcomeActivity.fontTypeface);
		moneyDealAmountText.setTypeface(WelcomeActivity.fontTypeface);
		couponDealText.setTypeface(WelcomeActivity.fontTypeface);
		couponDealCountText.setTypeface(WelcomeActivity.fontTypeface);
		redPacketDealText.setTypeface(WelcomeActivity.fontTypeface);
		redPacketDealCountText.setTypeface(WelcomeActivity.fontTypeface);
		
		mfaShopLabel.setTypeface(WelcomeActivity.fontTypeface);
		discoverLabel.setTypeface(WelcomeActivity.fontTypeface);
		helpLabel.setTypeface(WelcomeActivity.fontTypeface);
		aboutLabel.setTypeface(WelcomeActivity.fontTypeface);
		// Runs only after all views above are bound, because refreshUserInfo and refreshData write
		// straight into them.
		refreshUserInfo();
		// The local database reads above run regardless of connectivity; only the background load
		// is skipped offline, with a toast shown instead.
		if (CommonUtils.isNetworkConnected(context)) {
			startDataLoad();
		} else {
			ToastUtil.show(context,"无网络连接！请检查网络是否连接");
		}
	}
	/** The magic card count text. */
	private TextView mfaCardText;
	/** The traffic card text. */
	private TextView trafficCardText;


	/** Refresh all the user's personal information. */
	private void refreshUserInfo() {
		// refreshData already sets the avatar and name when userInfo exists, so the two calls
		// below repeat that work; what this method adds is the combined card count label.
		refreshData();
		Log.d("FJP", "userInfo========" + userInfo);
		if (userInfo != null) {
			
			ImageLoaderHolder.ImageLoader.getInstance(context,
					context.getString(R.string.cache_dir)).displayImage(
					userInfo.getTitle(), headImage, 0, R.drawable.fav_default,
					false);
			
			userNameText.setText(userInfo.getSubtitle());
			// Sums the two counts read by refreshData, so 2 traffic cards and 3 reward cards show
			// "5张"; a sum of zero or below shows "0张". The label is written only when userInfo was
			// found.
			if ((trafficCardCount + rewardCardCount) > 0) {
				int t = trafficCardCount + rewardCardCount;
				Log.d("FJP", "t============" + t+"张");
				trafficCardText.setText(String.valueOf(t)+"张");
			} else {
				trafficCardText.setText("0张");
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; an id not listed here does nothing.
		switch (v.getId()) {
		
		
		case R.id.new_img_msg:
			// Each logging branch first puts its own key into the shared map, then sends the event
			// with the whole map, then opens its page.
			eventParams.put("PersonalCenterNewFragment_News", "点击我的消息");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_News",
					eventParams);
			Intent messagContent = new Intent(context,PersonNewsActivity.class);
			startActivity(messagContent);
			break;
		case R.id.new_person_set:
			eventParams.put("PersonalCenterNewFragment_Setting", "点击设置");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_Setting",
					eventParams);
			Intent setting = new Intent(context, SettingActivity.class);
			startActivity(setting);
			break;
		case R.id.new_imgUserHeadIcon:
			eventParams.put("PersonalCenterNewFragment_personiv", "点击头像进入个人消息中心");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_personiv",
					eventParams);
			Intent center = new Intent(context,PersonalInformationActivity.class);
			startActivity(center);
			break;
		case R.id.new_person_sign:
			Intent signIntent = new Intent(context,SignInActivity.class);
			// signInfo is only set in refreshData, and it can be null when getSignSummary returns
			// nothing. The sign state passed here is the one refreshData shows as "已签到" when it
			// equals 1.
			if (signInfo != null)
				signIntent.putExtra("signonInfo",signInfo.getSignState());
			startActivity(signIntent);
			break;
		case R.id.new_lltBalance:
			Intent gotoBalance = new Intent(context, BalanceShowActivity.class);
			// Passes the balance exactly as displayed, including the "元" suffix that
			// refreshUserHeader appended, rather than as a number.
			gotoBalance.putExtra("balance", balanceText.getText().toString());
			startActivity(gotoBalance);
			break;
		// This branch and the next start no activity; they cast context to NewMainActivity, so
		// they require that host, and differ only in passing false here and true below.
		case R.id.new_person_cards:
			eventParams.put("PersonalCenterNewFragment_mycard", "点击我的卡包");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_mycard",
					eventParams);
			((NewMainActivity) context).refreshCardFragment(false);
			break;	
		case R.id.new_person_mfa_cards:
			eventParams.put("PersonalCenterNewFragment_mfcard", "点击魔法卡");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_mfcard",
					eventParams);
			((NewMainActivity) context).refreshCardFragment(true);
			break;
		case R.id.new_lltInvite:
			eventParams.put("PersonalCenterNewFragment_Invite", "点击邀请页面");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_Invite",
					eventParams);
			// The three invite-related containers all lead to openInvite, but only this one logs
			// an event.
			openInvite();
			break;
		case R.id.new_person_moneyall:
			openInvite();
			break;
		case R.id.new_person_peopleall:
			openInvite();
			break;
		case R.id.new_ll_inatve:
			eventParams.put("PersonalCenterNewFragment_inatve_firend",
					"点击邀请好友页面");
			MobclickAgent.onEvent(context,
					"PersonalCenterNewFragment_inatve_firend", eventParams);
			// recCode starts empty and is fetched from TrafficDataDao only on first need, then
			// reused by later clicks and by openInvite.
			if (recCode.length() == 0)
				recCode = TrafficDataDao.getRecCode(context, userUuid);
			Intent inviteFriendIntent = new Intent(context,
					InviteWayActivity.class);
			inviteFriendIntent.putExtra("rec_code", recCode);
			startActivity(inviteFriendIntent);
			break;
		case R.id.new_lltMyDeal:
			eventParams.put("PersonalCenterNewFragment_MyDeal", "点击进入我的交易");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_MyDeal",
					eventParams);
			Intent myDeal = new Intent(context, MyDealActivity.class);
			startActivity(myDeal);
			break;
		case R.id.new_person_mydeal0:
			eventParams.put("PersonalCenterNewFragment_MyDeal_JE",
					"点击进入我的交易_金额");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_MyDeal_JE",
					eventParams);
			// Resets this entry's index to 0 and opens MyDealActivity with "how" set to 0; the two
			// branches below do the same with 1 and 2.
			moneyDealIndex = 0;
			Intent myCardDeal = new Intent(context, MyDealActivity.class);
			myCardDeal.putExtra("how", 0);
			startActivity(myCardDeal);
			break;
		case R.id.new_person_mydeal1:
			eventParams.put("PersonalCenterNewFragment_MyDeal_CD",
					"点击进入我的交易_卡券");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_MyDeal_CD",
					eventParams);
			couponDealIndex = 0;
			Intent hbDel = new Intent(context, MyDealActivity.class);
			hbDel.putExtra("how", 1);
			startActivity(hbDel);
			break;
		case R.id.new_person_mydeal2:
			eventParams.put("PersonalCenterNewFragment_MyDeal_HB",
					"点击进入我的交易_红包");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_MyDeal_HB",
					eventParams);
			redPacketDealIndex = 0;
			Intent money = new Intent(context, MyDealActivity.class);
			money.putExtra("how", 2);
			startActivity(money);
			break;
		case R.id.new_mfa_shope:
			eventParams.put("PersonalCenterNewFragment_mfa_shope", "点击魔法卡商店");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_mfa_shope",
					eventParams);

			// The base URL comes from ResourceProvider's configuration under
			// EXCHANGE_GIFT_EXPLANATION, so changing the target page means changing that entry,
			// not this code.
			String url = ResourceProvider.getInstance(context).
					getUrl(ConfigKey.EXCHANGE_GIFT_EXPLANATION);
					// The sign-in count appended as num is the same number shown in
					// signCountText. Like the sign-in entry above, it depends on signInfo having
					// been loaded.
					if (signInfo != null)
						url += "?num=" + signInfo.getCount();
			Intent browserIntent = IntentFactory.createBrowserIntent(url, 0);
			// Adds FLAG_ACTIVITY_NEW_TASK so the browser page is started as a new task rather than
			// inside the current one.
			browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(browserIntent);
			break;
		case R.id.new_faxian:
			eventParams.put("PersonalCenterNewFragment_faxian", "点击发现优惠");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_faxian",
					eventParams);
			Intent faxian = new Intent(context, MorePreferentialActivity.class);

			startActivity(faxian);
			break;
		case R.id.new_help:
			eventParams.put("PersonalCenterNewFragment_help", "点击帮助反馈");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_help",
					eventParams);
			Intent help = new Intent(context, HelpAndFeedbackActivity.class);
			startActivity(help);
			break;
		case R.id.new_aboutTKT:
			eventParams.put("PersonalCenterNewFragment_aboutTKT", "点击关于淘卡淘");
			MobclickAgent.onEvent(context, "PersonalCenterNewFragment_aboutTKT",
					eventParams);
			Intent aboutTKT = new Intent(context, AbouFlow360tActivity.class);
			startActivity(aboutTKT);
			break;
		}
	}
	
	/** Open the invite page. */
	private void openInvite() {
		if (recCode.length() == 0)
			recCode = TrafficDataDao.getRecCode(context, userUuid);
		// Contacts are saved through TrafficDataDao for this user id before the invite page opens,
		// on the calling thread.
		TrafficDataDao.saveContacts(context, userUuid);
		Intent inviteStatus = new Intent(context, InviteActivity.class);
		inviteStatus.putExtra("rec_code", recCode);
		// peopleCount and moneyTotal are sent as currently held in these fields, which stay 0
		// until assigned.
		inviteStatus.putExtra("people", peopleCount);
		inviteStatus.putExtra("money", moneyTotal);
		// A non-empty stored "dorec_status" forces status 1; with nothing stored, the recStatus
		// field is sent instead, 0 by default.
		if (PreferenceStore.getString2(context,
				"property_name", "dorec_status", "")
				.length() > 0) {
			inviteStatus.putExtra("status", 1);
		} else {
			inviteStatus.putExtra("status", recStatus);
		}
		startActivity(inviteStatus);
	}
	
	
	/** Load all the data. */
	final void refreshData() {
		// userInfo may come back null; then refreshUserHeader below is skipped while cards,
		// messages and sign-in still refresh.
		userInfo = TrafficDataDao
				.getUserInfo(context, userUuid);
		// The magic card label shows the size of the discount card list plus "张", so a list of 4
		// items shows "4张".
		mfaCardText.setText(String.valueOf(TrafficDataDao.getDiscountCards(context, userUuid)
				.size())+"张");
		// countTrafficCards binds the type as a LIKE parameter, so it is passed without quotes.
		trafficCardCount = TrafficDataDao.countTrafficCards(context, userUuid,
				"kqll");
		rewardCardCount = TrafficDataDao.countTrafficCards(context, userUuid, "kqhf");
		messageList = TrafficDataDao.getNotifications(context, userUuid);
		int unReadMessageCount = 0;
		// A message counts as unread when its read status is 0; statuses 0, 1, 0 give a count of
		// 2.
		for (int i = 0; i < messageList.size(); i++) {
			if (messageList.get(i).getReadStatus() == 0) {
				unReadMessageCount++;
			}
		}
		// The badge is hidden on zero and otherwise shows the plain count, such as "2".
		if (unReadMessageCount == 0) {
			messageBadge.setVisibility(View.GONE);
		} else {
			messageBadge.setVisibility(View.VISIBLE);
			messageBadge.setText(""+unReadMessageCount);
		}
		if (userInfo != null) {
			refreshUserHeader();
		}
		// The sign-in summary is read without the user id; when it is null both sign texts keep
		// whatever they showed before.
		signInfo = TrafficDataDao.getSignSummary(context);
		if (signInfo != null) {
			signCountText.setText("" + signInfo.getCount());
			if (signInfo.getSignState() == 1) {
				signStatusText.setText("已签到");
			} else {
				signStatusText.setText("签到");
			}
		}
	}
	/** Refresh the user's header info. */
	private void refreshUserHeader() {
		// The avatar URL comes from getTitle, the balance from getImageUrl with "元" appended, and
		// the name from getSubtitle; the loader is given the cache_dir string resource and the
		// fav_default drawable.
		Log.d("FJP", "Headimg_url()*********************="+userInfo.getTitle());
		ImageLoaderHolder.ImageLoader.getInstance(context,
				context.getString(R.string.cache_dir)).displayImage(
				userInfo.getTitle(), headImage, 0, R.drawable.fav_default,
				false);
		balanceText.setText(userInfo.getImageUrl()+"元");
		userNameText.setText(userInfo.getSubtitle());
	}
	
	/** Start to load data in a new thread. */
	private void startDataLoad() {
		// Each call starts a fresh thread; startDataLoad is called only from initViews, so one
		// load starts per view creation and only when the network was connected.
		new Thread(new LoadPersonalDataTask(this)).start();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-reads local data each time the fragment resumes, so changes made on pages opened from
		// here show on return; on first display this repeats the read already done in initViews.
		refreshData();
		eventParams.put("PersonalCenterNewFragment", "主页面_个人中心");
		MobclickAgent.onEvent(context, "PersonalCenterNewFragment", eventParams);
		// onPageStart here and onPageEnd in onPause bracket the page's visible time for analytics
		// under the same name, so both names must stay equal.
		MobclickAgent.onPageStart("PersonalCenterNewFragment");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page timing begun in onResume; leaving it out would leave that page
		// session open.
		MobclickAgent.onPageEnd("PersonalCenterNewFragment");
	}
}
