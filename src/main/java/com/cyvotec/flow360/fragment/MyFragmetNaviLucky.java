/*
 * Shows a list of red envelope entries, loaded through TrafficDataDao for the stored uuid, plus
 * two popups. One is a drop-down action menu and the other is a code-entry dialog that opens a
 * browser at a configured URL with the typed code appended. onAttach supplies the context and the
 * host listener before onCreateView reads preferences, configures sharing, inflates the views and
 * loads the list once on the calling thread. Each onResume (unless refreshOnResume was cleared)
 * and each pull-to-refresh start a new background thread, through LuckyLoadRunnable and
 * LuckyResultRunnable respectively. The LuckyHandler in handler is passed to the list adapter.
 * Umeng analytics events share one mutable parameter map across all clicks and resumes.
 */
package com.cyvotec.flow360.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.adapter.RedEnvelopeActionAdapter;
import com.cyvotec.flow360.adapter.RedEnvelopePennyAdapter;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.common.ResourceProvider;
import com.cyvotec.flow360.model.ConfigKey;
import com.cyvotec.flow360.model.Episode;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ShareHelper;
import com.cyvotec.flow360.util.ToastUtil;
import com.cyvotec.flow360.view.listview.AutoListView;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment with a Context constructor argument; the no-argument constructor lets the framework
 * re-create it from saved state, taking the context from the attached activity. The lint check is
 * silenced for the Context constructor.
 */
@SuppressLint("ValidFragment")
public class MyFragmetNaviLucky extends Fragment implements
		View.OnClickListener, AutoListView.LoadMoreListener {
	private final String logTag = "MyFragment";
	private View rootView;
	private TextView testText1;
	private TextView testText2;
	private TextView testText3;
	private TextView testText4;
	private static MyFragmetNaviLucky instance;
	OnLuckyItemSelectedListener listener;
	public static final int PAGE_SIZE = 4;
	AutoListView redEnvelopeList;
	RedEnvelopePennyAdapter redEnvelopeAdapter;

	private ImageView closeImage;
	int uuid;
	LinearLayout noDataLayout;
	LinearLayout haveDataLayout;

	private final int typeOne = 1;
	private final int typeZero = 0;
	private final int typeTwo = 2;
	private final int typeThree = 3;
	String taoKouLingUrl;
	ArrayList<Episode> redEnvelopes = new ArrayList<Episode>();
	/**
	 * Per-day counter read in onCreateView under today's date key. A new day gives a key with
	 * nothing stored, so it falls back to 0.
	 */
	int savedValue = 0;
	String timeKey;
	String shareEveryDay;
	String shareDayKey;
	/**
	 * Stays -1 until onCreateView parses the stored string preference.
	 */
	int shareTwoFlag = -1;

	public void reload() {
	}

	/**
	 * Created during construction with a reference to this fragment, then handed to
	 * RedEnvelopePennyAdapter when the list has data.
	 */
	Handler handler = new LuckyHandler(this);

	private ListView operatorsList;
	private LinearLayout taoKouLingLayout;
	private LinearLayout howSendLayout;
	private Button nickButton;
	private PopupWindow takeKouLingPopup;
	private LayoutInflater inflater;
	private View takeKouLingView;
	private TextView nickTitle;
	private Button grabButton;
	private EditText takeKouLingInput;
	private static EditText sharedEditText;
	PopupWindow operatorsPopup;

	private RedEnvelopeActionAdapter operatorsAdapter;

	private ImageView backgroundImage;

	private UMSocialService shareService;

	private QZoneShareContent qzoneContent;

	private SinaShareContent sinaContent;

	private CircleShareContent circleContent;

	ShareHelper shareHelper;

	private com.umeng.socialize.sso.QZoneSsoHandler ssoHandler;

	private UMImage shareImage;

	private String shareContent;

	String shareTitle;

	private com.umeng.socialize.weixin.controller.UMWXHandler weixinShareHandler;

	private com.umeng.socialize.weixin.controller.UMWXHandler weixinCircleHandler;

	Context context;

	private LinearLayout containerLayout;

	/**
	 * Static, so any code can set it false to skip exactly one resume refresh; onResume then
	 * resets it to true.
	 */
	public static boolean refreshOnResume = true;

	private RelativeLayout titleLayout;

	private ImageView crazyImage;

	/**
	 * The supplied context is kept. If the framework uses the no-argument constructor instead,
	 * onAttach fills context from the activity.
	 */
	public MyFragmetNaviLucky(Context context) {
		this.context = context;
	}

	public MyFragmetNaviLucky() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("MyFragmetNaviLuckyonCreateView");
		rootView = inflater.inflate(R.layout.fragmentnavilucky, container,
				false);
		// Must exist before onResume and onClick, which put entries into this map and send it with
		// every event.
		statsParams = new HashMap<String, String>();
		testText1 = (TextView) rootView.findViewById(R.id.tv_test01);
		testText2 = (TextView) rootView.findViewById(R.id.tv_test02);
		testText3 = (TextView) rootView.findViewById(R.id.tv_test03);
		testText4 = (TextView) rootView.findViewById(R.id.tv_test04);
		testText1.setTypeface(WelcomeActivity.fontTypeface);
		testText2.setTypeface(WelcomeActivity.fontTypeface);
		testText3.setTypeface(WelcomeActivity.fontTypeface);
		testText4.setTypeface(WelcomeActivity.fontTypeface);

		System.out.println("~~~~~~~~~~~~fragmentnavilucky--onCreateView");
		// Registers five share platforms on a Umeng service; performShare and onActivityResult
		// later use the same service.
		shareService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");
		shareService.getConfig().setPlatforms(
				com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN,
				com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE,
				com.umeng.socialize.bean.SHARE_MEDIA.SINA,
				com.umeng.socialize.bean.SHARE_MEDIA.QZONE,
				com.umeng.socialize.bean.SHARE_MEDIA.QQ);
		// Needs a non-null context. With the no-argument constructor that holds only because
		// onAttach runs before onCreateView.
		shareHelper = new ShareHelper(context, shareService);

		timeKey = CommonUtils.getCurrentDate();
		shareEveryDay = CommonUtils.getCurrentChineseDate();
		// The key is the current date string, so each day reads its own stored value.
		savedValue = PreferenceStore.getInt2(context, "property_name",
				timeKey, 0);
		// The default "-1" parses to -1. A stored value that is not an integer makes parseInt
		// throw NumberFormatException here.
		shareTwoFlag = Integer.parseInt(PreferenceStore.getString2(context, "property_name", "key_opt01", "-1"));
		Log.d("FJP","isShareTwo--："+shareTwoFlag );
		Log.d("FJP","timeKey--："+timeKey );
		Log.d("FJP","isShareEveryDay--："+shareEveryDay );
		configHelper = new LoadingDialog();
		uuid = PreferenceStore.getInt2(context, "property_name",
				"key_uuid", -1);

		howSendLayout = (LinearLayout) rootView
				.findViewById(R.id.llt_howsendredenvelope);
		howSendLayout.setOnClickListener(this);
		taoKouLingLayout = (LinearLayout) rootView
				.findViewById(R.id.llt_taokouling);
		taoKouLingLayout.setOnClickListener(this);
		backgroundImage = (ImageView) rootView
				.findViewById(R.id.pop_bacgound_hbao);
		// backgroundImage must already be found, since the popup's dismiss listener and
		// showPopAnimation animate it.
		setupOperatorsPopup();
		// Must be found before loadRedEnvelopes, because updateCrazyVisibility sets this view's
		// visibility.
		crazyImage = (ImageView) rootView
				.findViewById(R.id.imgCrazy);
		redEnvelopeList = (AutoListView) rootView
				.findViewById(R.id.list_redenvelope_penny);
		redEnvelopeList.setRefreshListener(this);
		redEnvelopeList.setAutoLoadEnabled(false);
		// Loads synchronously on the calling thread, so the size check below sees the loaded list.
		loadRedEnvelopes();
		noDataLayout = (LinearLayout) rootView.findViewById(R.id.lltNoData);
		haveDataLayout = (LinearLayout) rootView
				.findViewById(R.id.lltHaveData);
		redEnvelopeLayout = (LinearLayout) rootView
				.findViewById(R.id.lltRedEnvelope);
		titleLayout=(RelativeLayout) rootView.findViewById(R.id.rltTitle);
		redEnvelopeLayout.setOnClickListener(this);

		// The adapter, selector, URL and item click listener are attached only in the non-empty
		// branch. A list that is empty at creation gets none of them here.
		if (redEnvelopes.size() == 0) {
			haveDataLayout.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);

		} else {
			noDataLayout.setVisibility(View.GONE);
			haveDataLayout.setVisibility(View.VISIBLE);
			redEnvelopeAdapter = new RedEnvelopePennyAdapter(context,
					redEnvelopes, uuid, handler);
			redEnvelopeList.setAdapter(redEnvelopeAdapter);
			// 0 is a transparent cache hint, so the list is not drawn over an opaque colour while
			// scrolling.
			redEnvelopeList.setCacheColorHint(0);
			redEnvelopeList.setSelector(getResources().getDrawable(
					R.drawable.productlistview));
			// Stored in a field; the click handler in onClick looks the same URL up again on its
			// own.
			taoKouLingUrl = ResourceProvider.getInstance(
					context.getApplicationContext()).getUrl(
					ConfigKey.TAOKOULING_URL);
			redEnvelopeList.setOnItemClickListener(new LuckyItemClickListener(
					this));
		}
		return rootView;
	}

	public  void  showPopAnimation(){
		Animation popIn = AnimationUtils.loadAnimation(context, R.anim.pop_in);
		backgroundImage.startAnimation(popIn);
		// Becomes visible immediately and animates in. PopupDismissListener reverses this with
		// pop_out and GONE.
		backgroundImage.setVisibility(View.VISIBLE);
	}

	private void setupOperatorsPopup() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.pop_operators, null);
		// The true argument makes the popup focusable, so it takes touches and back presses while
		// shown.
		operatorsPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Setting a background drawable lets outside touches and back presses dismiss the popup,
		// together with setOutsideTouchable.
		operatorsPopup.setBackgroundDrawable(getResources().getDrawable(
				R.color.red));
		operatorsPopup.setOutsideTouchable(true);
		operatorsPopup.setAnimationStyle(R.style.PopWinAnimation);
		operatorsPopup.update();
		operatorsPopup.setTouchable(true);
		operatorsPopup.setFocusable(true);
		operatorsPopup.setOnDismissListener(new PopupDismissListener());
		operatorsList = (ListView) view.findViewById(R.id.lv_pop_operators);
		operatorsList.setDivider(null);
		// Two fixed labels in list order. LuckyTabClickListener receives this fragment to act on
		// the tapped one.
		ArrayList<String> operators = new ArrayList<String>();
		operators.add("发红包");
		operators.add("讨红包");
		operatorsAdapter = new RedEnvelopeActionAdapter(context, operators);
		operatorsList.setAdapter(operatorsAdapter);
		operatorsList.setOnItemClickListener(new LuckyTabClickListener(this));

	}
	
	/**
	 * Inner class using the fragment's context and backgroundImage, so it hides the dimming image
	 * however the menu closes.
	 */
	class PopupDismissListener implements PopupWindow.OnDismissListener {

		public PopupDismissListener() {
		}

		@Override
		public void onDismiss() {
			Animation popOut = AnimationUtils.loadAnimation(context, R.anim.pop_out);
			backgroundImage.startAnimation(popOut);
			backgroundImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the list reference instead of filling the old list. An adapter built earlier keeps
	 * pointing at the previous list object.
	 */
	final void loadRedEnvelopes() {
		redEnvelopes = TrafficDataDao.getMessages(context, uuid);
		updateCrazyVisibility(redEnvelopes);
	}

	private void fetchInBackground() {
		// Starts a new thread on every call, with no check for one already running.
		new Thread(new LuckyLoadRunnable(this)).start();
	}

	private LoadingDialog configHelper;
	private LinearLayout redEnvelopeLayout;

	/**
	 * Called when a fragment is first attached to its activity. onCreate(Bundle)
	 * will be called after this.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps a context passed to the constructor; only a fragment built without one takes the
		// activity.
		if (context == null) {
			context = activity;
		}
		try {
			// The host activity must implement OnLuckyItemSelectedListener, or attaching fails
			// with a ClassCastException naming the activity.
			listener = (OnLuckyItemSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ "must implement " + "OnArticleSelectedListener");
		}
	}

	/**
	 * this callback will take care of custom action when the item is selected
	 */
	public interface OnLuckyItemSelectedListener {
		public void onItemSelected2(Feed feed, int position);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (refreshOnResume) {
			// Scrolls back to the top before the background fetch starts.
			redEnvelopeList.setSelection(0);
			fetchInBackground();
		} else {
			refreshOnResume = true;
		}
		// The same map gets one more key on each event, so later events also carry the entries put
		// by earlier clicks.
		statsParams.put("MyFragmetNaviLucky", "主页面_分分红包");
		com.umeng.analytics.MobclickAgent.onEvent(context, "MyFragmetNaviLucky",
				statsParams);
		// Paired with onPageEnd in onPause, so page timing covers exactly the resumed period.
		com.umeng.analytics.MobclickAgent.onPageStart("MyFragmetNaviLucky");

	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPageEnd("MyFragmetNaviLucky");
	}

	@Override
	public void onRefresh() {
		// Called by AutoListView on pull-to-refresh; the work runs on a new thread.
		System.out.println("~~~~~~~~~~onRefresh");
		refreshInBackground();

	}

	private Map<String, String> statsParams;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.lltRedEnvelope:
			// Drops the menu below the title bar, 2 px lower, then fades in the backdrop image
			// behind it.
			operatorsPopup.showAsDropDown(titleLayout,0, 2);
			showPopAnimation();
			break;
		case R.id.llt_taokouling:
			statsParams.put("MyFragmetNaviLucky_taokouling", "分分红包_淘口令");
			com.umeng.analytics.MobclickAgent.onEvent(context, "MyFragmetNaviLucky_taokouling",
					statsParams);
			// Builds a fresh view and popup on each tap, so the input always starts empty.
			// initTaoKouLingView must come first because it creates takeKouLingView.
			initTaoKouLingView();
			// The clicked layout's grandparent is used only as the window token anchor for
			// centring the popup.
			View container = (View) v.getParent().getParent();
			setupTakeKouLingPopup(takeKouLingView);
			takeKouLingPopup.showAtLocation(container, Gravity.CENTER, 0, 0);
			break;
		// This id and rules_imageColes exist only in the popup view, so these cases run only after
		// the code-entry popup has been shown.
		case R.id.btn_submit_nick:

			statsParams.put("MyFragmetNaviLucky_qiang", "分分红包_抢红包");
			com.umeng.analytics.MobclickAgent.onEvent(context, "MyFragmetNaviLucky_qiang", statsParams);
			// Only exactly empty text is rejected; a string of spaces passes.
			if (takeKouLingInput.getText().toString().equals("")) {
				ToastUtil.show(context, "请输入淘口令");
			} else {
				// The raw input is appended to the base URL without encoding. A base ending in
				// "p=" with input abc gives "p=abc".
				Intent browserIntent = IntentFactory.createBrowserIntent(
						ResourceProvider.getInstance(
								context.getApplicationContext()).getUrl(
								ConfigKey.TAOKOULING_URL)
								+ takeKouLingInput.getText().toString(), 0);
				// Lets startActivity work even when context is not an Activity.
				browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(browserIntent);
				takeKouLingPopup.dismiss();
			}
			break;
		case R.id.rules_imageColes:
			statsParams.put("MyFragmetNaviLucky_close", "分分红包_关闭");
			com.umeng.analytics.MobclickAgent.onEvent(context, "MyFragmetNaviLucky_close", statsParams);
			takeKouLingPopup.dismiss();
			break;
		case R.id.llt_howsendredenvelope:
			statsParams.put("MyFragmetNaviLucky_howsend", "分分红包_如何发红包");

			com.umeng.analytics.MobclickAgent.onEvent(context, "MyFragmetNaviLucky_howsend",
					statsParams);
			Intent browserIntent2 = IntentFactory.createBrowserIntent(
					ResourceProvider.getInstance(
							context.getApplicationContext()).getUrl(
							ConfigKey.HOWSENDREDENVELOPE), 0);
			browserIntent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Started from the application context, which needs the NEW_TASK flag set just above.
			context.getApplicationContext().startActivity(browserIntent2);

			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	private void initUi(final Context context) {

	}

	private void initTaoKouLingView() {
		inflater = LayoutInflater.from(context);
		takeKouLingView = inflater.inflate(R.layout.nic_kname, null);

		nickTitle = (TextView) takeKouLingView.findViewById(R.id.tv_nic_01);
		nickTitle.setTypeface(WelcomeActivity.fontTypeface);
		nickTitle.setText("输口令 抢红包");
		grabButton = (Button) takeKouLingView
				.findViewById(R.id.btn_submit_nick);
		grabButton.setText("立即抢");
		grabButton.setOnClickListener(this);
		takeKouLingInput = (EditText) takeKouLingView
				.findViewById(R.id.etNickName);
		takeKouLingInput.setText("");
		takeKouLingInput.setHint("请输入淘口令");
		// The text was just cleared, so this puts the cursor at position 0.
		takeKouLingInput.setSelection(takeKouLingInput.getText().length());
		closeImage = (ImageView) takeKouLingView
				.findViewById(R.id.rules_imageColes);
		closeImage.setOnClickListener(this);
		grabButton.setTypeface(WelcomeActivity.fontTypeface);
		takeKouLingInput.setTypeface(WelcomeActivity.fontTypeface);
	}

	private void setupTakeKouLingPopup(View v) {
		// Full-screen and focusable so the EditText can take keyboard input. The empty
		// BitmapDrawable background allows dismissal by outside touch or back.
		takeKouLingPopup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		takeKouLingPopup.setBackgroundDrawable(new BitmapDrawable());
		// Resizes the popup window when the soft keyboard opens, so the input stays visible.
		takeKouLingPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	private void refreshInBackground() {
		// Like fetchInBackground, this starts an unguarded new thread per call.
		new Thread(new LuckyResultRunnable(this)).start();
	}

	/**
	 * Scans every entry without stopping early. Versions [1, 2, 1] show the image, [1, 1] hide it,
	 * and an empty list hides it.
	 */
	private void updateCrazyVisibility(ArrayList<Episode> redEnvelopes2) {
		boolean shouldShow = false;
		if (redEnvelopes2.size() > 0) {
			for (int i = 0; i < redEnvelopes2.size(); i++) {
				Episode ep = redEnvelopes2.get(i);
				if (ep.getVersion() == 2) {
					shouldShow = true;
				}
			}
			if (shouldShow) {
				crazyImage.setVisibility(View.VISIBLE);
			} else {
				crazyImage.setVisibility(View.GONE);
			}
		} else {
			crazyImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("resultCoderesultCoderesultCoderesultCode");
		System.out.println("resultCode:" + resultCode);
		// Returns the SSO handler registered for this request code, or null when the result
		// belongs to something else.
		com.umeng.socialize.sso.UMSsoHandler callbackHandler = shareService.getConfig()
				.getSsoHandler(requestCode);
		if (callbackHandler != null) {
			callbackHandler.authorizeCallBack(requestCode, resultCode, data);

		}
	}

	/**
	 * Only registers a listener tagged with the label on the shared service; it does not open any
	 * share UI itself.
	 */
	void performShare(String shareLabel) {
		shareService.getConfig().registerListener(new ShareResultListener(this, shareLabel));
	}

}
