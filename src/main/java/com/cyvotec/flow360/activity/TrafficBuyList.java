/*
 * Shows a filterable list of traffic and phone-fee products to buy. Four title tabs each open a
 * PopupWindow (operator, size, sort order, region and seller), and the header opens a buy-type
 * chooser. onCreate reads the caller's card type and the stored user, then initConfig and
 * initViews build every popup in a fixed order before the product list gets its adapter and the
 * first refresh runs. Filter choices live in static fields shared by all instances and are also
 * written to PreferenceStore under "property_name"; most filters reload the list only when
 * saveSelectionIfChanged reports a new value. Loading runs on background threads through
 * TrafficListRefreshTask and TrafficListLoadTask, and onClick posts messages 101 and 102 to a
 * TrafficBuyListHandler.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.TrafficBuyAdapter;
import com.cyvotec.flow360.model.Constants;
import com.cyvotec.flow360.model.SyncRecord;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.listview.AutoListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener for every tab, popup button and the back row, the
 * product-selected callback of TrafficBuyAdapter, and both the refresh and the load-more listener
 * of AutoListView.
 */
public class TrafficBuyList extends Activity implements View.OnClickListener,
		TrafficBuyAdapter.OnProductSelectedListener, AutoListView.OnLoadMoreListener,
		AutoListView.LoadMoreListener {

	private static int ydMode = 1, ltMode = 1, dxMode = 1, tyMode = 1;

	private static int screenMode;
	private static int orderMode;
	static int sizeMode = 0;

	/**
	 * 流量使用地
	 */
	private static int useWhereFlag;

	/**
	 * Index order is relied on: loadSizeOptions matches each index to one operator's stored size
	 * lists, and initOperatorsPopup pairs each name with the icon at the same index, so both
	 * arrays need four entries in the same order.
	 */
	static String[] operatorNames = { "移动", "联通", "电信", "通用" };

	private static final String EMPTY = "";

	/**
	 * Set through setSourceFlag; onRestart reads the province picker's result only when it equals
	 * "SelectProinc". Being static, a value set on any instance is seen by all of them.
	 */
	private static String sourceFlag = EMPTY;
	/**
	 * Comma-separated size labels per operator, month variants in this group and year variants
	 * below; loadSavedSelections reads them from preferences and loadSizeOptions splits one of
	 * them into sizeOptions.
	 */
	private static String ydMonthSizes = EMPTY;
	private static String ltMonthSizes = EMPTY;
	private static String dxMonthSizes = EMPTY;
	private static String tyMonthSizes = EMPTY;
	private static String ydYearSizes = EMPTY;
	private static String ltYearSizes = EMPTY;
	private static String dxYearSizes = EMPTY;
	private static String tyYearSizes = EMPTY;

	private static int ydMonthSize;
	private static int ltYearSize;
	private static int dxYearSize;
	private static int tyYearSize;
	private static int ydMonthSizeMb;
	private static int ltMonthSize;
	private static int dxMonthSize;
	private static int tyMonthSize;

	private static boolean isFirstLoadOperators = true;
	private static boolean isFirstLoadFlowSize = true;
	private static boolean isFirstLoadOrderBy = true;

	private static boolean isFirstLoadScreen = true;
	static int selectedType = 1;

	/**
	 * Set true at the start of loadData and back to false by updateSelectUse, which runs
	 * synchronously before the load thread starts.
	 */
	private static Boolean isRefreshing;
	/**
	 * Analytics parameters sent with the page-entry event in onResume; it is created in onCreate,
	 * which the lifecycle runs first.
	 */
	private Map<String, String> paramsMap;

	/**
	 * Sizes picked in the size grid, keyed by "<position>name" (for example "2name"), holding the
	 * size in MB or the raw button text. SizeClickListener fills it, and it is cleared whenever a
	 * SizeGridAdapter is built or notified.
	 */
	static Map<String, String> sizeSelectMap = new HashMap<String, String>();

	/**
	 * Labels of the size grid buttons for the current operator and type; loadSizeOptions replaces
	 * it and SizeGridAdapter hands it to each click listener.
	 */
	private static String[] sizeOptions;

	/**
	 * 布局文件
	 */
	private LinearLayout popLayout;
	private FrameLayout monthLayout;
	private RelativeLayout titleLayout;
	private RelativeLayout operatorsLayout;
	private RelativeLayout flowSizeLayout;
	private RelativeLayout orderByLayout;
	private RelativeLayout screenLayout;
	FrameLayout useLayout;
	private ImageView popBackground;
	private ImageView backHomeIcon;
	private ImageView operatorsIcon;
	private ImageView flowSizeIcon;
	private ImageView orderByIcon;
	private ImageView screenIcon;

	boolean isLoading;
	String cardTypeName;
	TextView sizeBadge;
	int pageFlag = 1;
	int unusedCount;
	static int unusedIndex;

	/**
	 * Province id and city name remembered from the last non-empty pick in onRestart, reused when
	 * a later restart brings back no city.
	 */
	private static String provinceIdSelected = "";
	/**
	 * Province id read back from the picker in onRestart; updateSelectUse falls back to it for any
	 * region value it does not recognise.
	 */
	private static String provinceIdPending = "";
	private static String provinceCity = "";

	/**
	 * Receives message 101 after the size filter is cleared and message 102 after it is confirmed.
	 */
	Handler handler;
	private LinearLayout backHomeLayout;

	/**
	 * Value of the "comefrom" extra, -1 when absent; 0 sets Constants.EMPTY to this screen's name.
	 */
	private int comeFrom;
	/**
	 * Stays -1 until onProductSelected parses the chosen product's remote path.
	 */
	int selectedProductId = -1;
	/**
	 * Stored user id, -1 when none is stored; only values above 0 count as a user in the checks
	 * below, and onResume reads it again.
	 */
	int userId = 0;
	/**
	 * Stored text used in two ways: a non-empty value marks a user with a phone on record, and it
	 * serves as the label of the province buttons.
	 */
	static String userTel = "";
	static String userTelOperators = "";

	private static int cardTypeMode = 1;
	private static int defaultMode = 1;

	/**
	 * 对应的省份id
	 */
	static String defaultProvinceId = "";
	/**
	 * "kqll" or "kqhf" from the launch extra; being static, it keeps the last value when the extra
	 * matches neither label.
	 */
	static String buyCardType = "";
	/**
	 * One of operatorNames, or empty when no operator applies; drives loadSizeOptions and the
	 * product type lookup on confirm.
	 */
	static String selectedOperators = "";

	static String defaultId = "";
	/**
	 * Comma-joined picked sizes while the grid is open, replaced on confirm by the ids from
	 * TrafficDataDao.getProductTypeIds and persisted under "key_select_size".
	 */
	static String selectedSize = "";
	static String unusedSelection = "";

	/**
	 * Region filter: a button label, a bare province id, or "35," followed by a province id;
	 * updateSelectUse normalises it before each load.
	 */
	static String selectedUse = "";
	static String selectedSeller = "";

	/**
	 * Rows needed for sizeOptions at three buttons per row, computed in loadSizeOptions.
	 */
	private int pageCount;
	private int screenWidth;

	/**
	 * 列表组件
	 */
	AutoListView productList;
	/**
	 * Initial product rows, fetched with an empty sort key in onCreate and handed to
	 * TrafficBuyAdapter.
	 */
	List<SyncRecord> productItems;
	TrafficBuyAdapter productAdapter;

	private static TextPaint operatorsTitlePaint;
	private static TextPaint flowSizeTitlePaint;
	private static TextPaint orderByTitlePaint;
	private static TextPaint screenTitlePaint;

	/**
	 * 主页各组件
	 */
	TextView operatorsText;
	TextView orderByText;
	private TextView flowSizeText;
	private TextView screenText;
	TextView selectMYText;

	/**
	 * 各种pop
	 */
	PopupWindow operatorsPopup;
	PopupWindow orderByPopup;
	private PopupWindow sizePopup;
	private PopupWindow screenPopup;
	PopupWindow monthPopup;

	/**
	 * pop子类
	 */
	private ListView monthList;
	private ListView operatorsList;
	private ListView orderByList;
	private ListView sizeList;

	/**
	 * pop数据
	 */
	private List<Map<String, Object>> operatorsData;
	private List<Map<String, Object>> orderByData;
	private List<String> sizeData;
	private List<String> monthData;
	private Intent intent;

	/**
	 * 各种按钮
	 */
	Button selectAllButton;
	Button allRegionButton;
	Button countryButton;
	Button provinceButton;
	Button provinceSmallButton;
	Button sellerAllButton;
	Button sellerPublicButton;
	Button sellerPrivateButton;
	private TextView selectAgainText;
	private TextView registerText;
	private TextView sizeKillText;
	private TextView sizeOkText;

	/**
	 * 按钮有关
	 */
	private static boolean sizeAllEnabled = true;

	private TextView filterText;
	private TextView unusedText;
	TextView useAgeText;

	/**
	 * 对话框
	 */
	LoadingDialog loader;
	/**
	 * Once true, every SizeGridAdapter built afterwards draws its buttons in the unselected style;
	 * the select-all button sets it.
	 */
	static boolean isSizeAgain = false;

	/**
	 * Toggles one size button. The first click marks it red, records its size and unmarks the
	 * select-all button; the next click unmarks it and drops the entry. The toggle state lives in
	 * this listener, not in the button. After each click the badge shows how many sizes are
	 * picked, and selectedSize is rebuilt from the map.
	 */
	class SizeClickListener implements View.OnClickListener {

		private Map<String, String> selectedMap;
		private int position;
		private String[] names;
		private boolean isSelected = true;
		private boolean unusedFlag = true;
		private Button button;

		public SizeClickListener(Button button,
				Map<String, String> selectedMap, int position, String[] names) {
			this.button = button;
			this.selectedMap = selectedMap;
			this.position = position;
			this.names = names;
		}

		@Override
		public void onClick(View v) {
			if (isSelected) {
				button.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ellipse_click_icon));
				button.setTextColor(getResources().getColor(
						R.color.background_red));
				selectAllButton.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.ellipse_icon));
				selectAllButton.setTextColor(getResources().getColor(
						R.color.title_first));
				// Labels with a "G" suffix are converted to MB so all stored values share one
				// unit: "2G" becomes 2 * 1024 = 2048. The text before "G" must be a whole number
				// for parseInt.
				if (button.getText().toString().indexOf("G") >= 0) {
					String sizeNumber = button.getText().toString()
							.replace("G", "");
					int sizeSelected = Integer.parseInt(sizeNumber) * 1024;
					selectedMap.put(position + "name", sizeSelected + "");
				} else {
					selectedMap.put(position + "name", button.getText()
							.toString());
				}
				isSelected = false;
				unusedFlag = false;
			} else if (!isSelected) {
				button.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ellipse_icon));
				button.setTextColor(getResources().getColor(
						R.color.title_first));
				selectedMap.remove(position + "name");
				isSelected = true;
				unusedFlag = false;
			}
			Log.d("", "position=" + position);
			Log.d("", "nameS[position]=" + names[position]);
			Log.d("", "***********----------map.size()=" + selectedMap.size()
					+ "");
			// The badge count is the number of map entries, so it tracks the map and not the
			// number of clicks.
			if (selectedMap.size() > 0) {
				sizeBadge.setVisibility(View.VISIBLE);
				sizeBadge.setText(selectedMap.size() + "");
			} else {
				sizeBadge.setVisibility(View.GONE);
			}
			// Collection.toString gives "[a, b]", and stripping the brackets leaves "a, b". For
			// example, {0name=500, 2name=2048} yields "500, 2048" in HashMap iteration order, not
			// click order.
			selectedSize = selectedMap.values().toString()
					.replace("[", "").replace("]", "");
		}
	}

	static class ViewHolder {
		Button button;
	}

	/**
	 * Grid of size buttons backed by one label array. Building it clears the shared sizeSelectMap,
	 * so each new adapter starts with no picks.
	 */
	public class SizeGridAdapter extends BaseAdapter {
		Context context = null;
		private String[] sizes;
		private boolean isAgain;

		public SizeGridAdapter(Context context, String[] sizes, boolean isAgain) {
			this.context = context;
			this.sizes = sizes;
			this.isAgain = isAgain;
			sizeSelectMap.clear();
		}

		/**
		 * Called before the grid is set up again with fresh buttons, so the chosen sizes go too.
		 */
		@Override
		public void notifyDataSetChanged() {
			sizeSelectMap.clear();
			// The badge is hidden together with the map so its count cannot outlive the picks.
			sizeBadge.setVisibility(View.GONE);
			super.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return sizes.length;
		}

		@Override
		public Object getItem(int position) {
			return sizes[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {

			ViewHolder holder = null;
			// A recycled view brings its holder along in the tag, so the button is looked up only
			// once per inflated view.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.gridview_item, null);
				holder = new ViewHolder();
				holder.button = (Button) convertView
						.findViewById(R.id.item_button);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final ViewHolder vHolder = holder;
			vHolder.button.setText(sizes[position]);
			vHolder.button.setTypeface(WelcomeActivity.fontTypeface);
			// An empty label, such as the single entry that splitting an empty string gives, hides
			// the button but keeps its grid cell, because INVISIBLE still takes up space.
			if ("".equals(vHolder.button.getText().toString())) {
				vHolder.button.setVisibility(View.INVISIBLE);
			} else {
				vHolder.button.setVisibility(View.VISIBLE);
			}
			// A fresh listener is attached on every bind, so each bind starts its toggle at "next
			// click selects".
			vHolder.button.setOnClickListener(new SizeClickListener(
					vHolder.button, sizeSelectMap, position, sizeOptions));
			// After select-all, buttons are drawn plain, because a recycled button may still carry
			// the red style from an earlier pick.
			if (isAgain) {
				vHolder.button.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.ellipse_icon));
				vHolder.button.setTextColor(getResources().getColor(
						R.color.title_first));
				Log.d("", "isAgain====" + isAgain);
			}

			return convertView;
		}
	}

	/**
	 * pop删除跟原图设置
	 */
	class PopupDismissListener implements PopupWindow.OnDismissListener {

		/**
		 * Layout id of the tab whose title colour and arrow are restored on dismiss. The no-arg
		 * constructor leaves it 0, which matches no tab, so only the backdrop fades.
		 */
		int popupId;

		public PopupDismissListener(int popupId) {
			this.popupId = popupId;
		}

		public PopupDismissListener() {
		}

		@Override
		public void onDismiss() {
			// Fades out the dim backdrop that showPopBackground faded in when the popup opened.
			Animation createFromResource = AnimationUtils.loadAnimation(
					TrafficBuyList.this, R.anim.pop_out);
			popBackground
					.startAnimation(createFromResource);
			// Hidden right away while the fade-out animation plays on it.
			popBackground.setVisibility(View.GONE);
			if (popupId == R.id.layout_operators) {
				operatorsText.setTextColor(getResources().getColor(
						R.color.pop_text_title));
				operatorsIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.bottom_right_icon));
			} else if (popupId == R.id.layout_flow_size) {
				flowSizeText.setTextColor(getResources().getColor(
						R.color.pop_text_title));
				flowSizeIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.bottom_right_icon));
			} else if (popupId == R.id.layout_order_by) {
				orderByText.setTextColor(getResources().getColor(
						R.color.pop_text_title));
				orderByIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.bottom_right_icon));
			} else if (popupId == R.id.layout_screen) {
				screenText.setTextColor(getResources().getColor(
						R.color.pop_text_title));
				screenIcon.setImageDrawable(getResources().getDrawable(
						R.drawable.bottom_right_icon));
			}
		}
	}

	/**
	 * pop标题适配器
	 */
	private class TextItemAdapter extends ArrayAdapter<String> {

		/**
		 * The label array kept for getView, which reads items[position] directly.
		 */
		String[] items;
		int layoutRes;
		int textViewId;
		LayoutInflater inflater;

		public TextItemAdapter(Context context, int resource, int textViewResId,
				String[] objects) {
			super(context, resource, textViewResId, objects);
			this.items = objects;
			this.layoutRes = resource;
			this.textViewId = textViewResId;
			inflater = (LayoutInflater) TrafficBuyList.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			View inflate = inflater.inflate(layoutRes, null);
			TextView textView = (TextView) inflate.findViewById(textViewId);
			textView.setText(items[position]);
			textView.setTypeface(WelcomeActivity.fontTypeface);
			return inflate;
		}
	}

	/**
	 * 开始执行！
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters here: initConfig builds the views, including productList, before the
		// adapter is attached, and the filters are reset before the first refresh.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_buy);
		System.out.println("TrafficBuyList_------------onCreate");
		loader = new LoadingDialog();
		intent = this.getIntent();
		// Writes true under an empty key in "property_name" before any other preference is read.
		PreferenceStore.putBoolean(this, "property_name", "", true);
		comeFrom = intent.getIntExtra("comefrom", -1);
		if (comeFrom == 0) {
			Constants.EMPTY = "TrafficBuyList";
		}
		// Maps the caller's label to a card-type code; any other value leaves the static
		// buyCardType as it was.
		String mCardType = intent.getStringExtra("buyCardType");
		if ("流量".equals(mCardType)) {
			buyCardType = "kqll";
		} else if ("话费".equals(mCardType)) {
			buyCardType = "kqhf";
		}
		paramsMap = new HashMap<String, String>();
		// Returns -1 when no user is stored.
		userId = PreferenceStore.getInt(this, "property_name", "key_uuid", -1);
		boolean hasUserTel = TrafficDataDao.hasUserTel(this, userId);
		// The operator stored with the phone is used only for an existing user with a phone on
		// record; otherwise the operator filter starts empty.
		if (userId > 0 && hasUserTel) {
			userTelOperators = PreferenceStore.getString(this,
					"property_name", "key_user_tel_operators", "");
		} else {
			userTelOperators = "";
		}
		userTel = PreferenceStore.getString(this,
				"property_name", "key_user_tel_come", "");

		// Must run before productList is used, because initViews, called inside initConfig, is
		// what looks it up along with every popup view.
		initConfig();
		productItems = TrafficDataDao.getProductsSortedBy(this, "");
		// Only a negative id skips the user lookup; id 0 still queries getUserInfo.
		if (userId < 0) {
			cardTypeName = "";
		} else {
			cardTypeName = TrafficDataDao.getUserInfo(this, userId)
					.getCardTypeName();
		}
		productAdapter = new TrafficBuyAdapter(this, productItems,
				cardTypeName, userId);
		productList.setAdapter(productAdapter);
		productList.setCacheColorHint(0);
		productList.setSelector(getResources().getDrawable(
				R.drawable.productlistview));
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		handler = new TrafficBuyListHandler(this);
		productList.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutWidthListener(this));
		// Clears filter values that, being static, may be left over from an earlier instance of
		// this screen.
		defaultId = "";
		selectedSize = "";
		selectedSeller = "";
		unusedSelection = "";
		// Runs after initConfig, so it overrides the empty selectedUse that initScreenPopup
		// leaves. With defaultProvinceId "12", a user with a phone gets "35,12".
		if (userId > 0 && userTel.length() > 0) {
			defaultProvinceId = TrafficDataDao.saveProvinceId(this,
					userTel)
					+ "";
			selectedUse = "35," + defaultProvinceId;
		} else {
			selectedUse = "";
		}
		refreshProducts(false);
		// Stores the empty size, so a later saveSelectionIfChanged with "" reports no change and
		// skips a reload.
		PreferenceStore.putString(this, "property_name",
				"key_select_size", selectedSize);
	}

	/**
	 * 初始化所有参数
	 */
	private void initConfig() {

		// ReportTask runs on its own thread while the rest of setup continues; nothing here waits
		// for it.
		loadUserInfoAsync();
		TrafficDataDao.saveAmountOptions(this);
		// With an empty buyCardType, selectedType becomes 1; for the other codes it keeps its
		// static value.
		if (buyCardType.equals("")) {
			selectedType = 1;
		} else if (buyCardType.equals("")) {
			selectedType = 2;
		}
		TrafficDataDao.getDefaultAmounts(this, selectedType);
		initViews();
	}

	private void initViews() {
		// 主页各组件
		operatorsIcon = (ImageView) findViewById(R.id.buylist_operators);
		flowSizeIcon = (ImageView) findViewById(R.id.buylist_flow_size);
		orderByIcon = (ImageView) findViewById(R.id.buylist_order_by);
		screenIcon = (ImageView) findViewById(R.id.buylist_screen);
		selectMYText = (TextView) findViewById(R.id.tv_select_M_Y);
		operatorsText = (TextView) findViewById(R.id.operators);
		// Must come before loadSizeOptions, which splits the per-operator size strings this fills.
		loadSavedSelections();
		// A user with a phone gets the phone's operator; otherwise the operator is cleared. Either
		// value is persisted under "key_select_operators".
		if (userId > 0 && userTel.length() > 0) {

			selectedOperators = userTelOperators;
			PreferenceStore.putString(this, "property_name",
					"key_select_operators", selectedOperators);

		} else {
			operatorsText.setText("");
			operatorsText
					.setTextColor(getResources().getColor(R.color.pop_text_title));
			selectedOperators = "";
			PreferenceStore.putString(this, "property_name",
					"key_select_operators", selectedOperators);
		}
		if (buyCardType.equals("")) {
			selectMYText.setText(EMPTY);
			selectedType = 1;
		} else if (buyCardType.equals("")) {
			selectMYText.setText(EMPTY);
			selectedType = 2;
		}
		// Sets sizeOptions and builds sizeAdapter, which initFlowSizePopup attaches to the grid,
		// so this call must precede it.
		loadSizeOptions(selectedOperators, selectedType);
		// Must be set before initFlowSizePopup, which hides the select-all button while this text
		// is empty.
		if (!"".equals(selectedOperators)) {
			operatorsText.setText(selectedOperators);
		}
		// 主要各逻辑控件关联
		sizeBadge = (TextView) findViewById(R.id.trafficbuy_size_red);
		selectRedText = (TextView) findViewById(R.id.trafficbuy_select_red);
		monthLayout = (FrameLayout) findViewById(R.id.layout_select_M_Y);
		monthLayout.setOnClickListener(this);
		selectMYText = (TextView) findViewById(R.id.tv_select_M_Y);
		backHomeIcon = (ImageView) findViewById(R.id.iv_back_home);
		backHomeLayout = (LinearLayout) findViewById(R.id.lin_back_home);
		backHomeLayout.setOnClickListener(this);
		titleLayout = (RelativeLayout) findViewById(R.id.layout_pop_title);
		flowSizeText = (TextView) findViewById(R.id.flow_size);
		orderByText = (TextView) findViewById(R.id.order_by);
		screenText = (TextView) findViewById(R.id.screen);
		operatorsTitlePaint = operatorsText.getPaint();
		orderByTitlePaint = orderByText.getPaint();
		flowSizeTitlePaint = flowSizeText.getPaint();
		screenTitlePaint = screenText.getPaint();
		// The list is looked up here and gets its adapter back in onCreate after initConfig
		// returns.
		productList = (AutoListView) findViewById(R.id.list_product);
		productList.setLoadMoreListener(this);
		productList.setRefreshListener(this);
		popBackground = (ImageView) findViewById(R.id.pop_bacgound_view);
		popLayout = (LinearLayout) findViewById(R.id.layout_pop);
		// Each init builds fields used afterwards; for example, initScreenPopup creates
		// useAgeText, useLayout and the region and seller buttons that the lines below touch.
		initMonthPopup();
		initOperatorsPopup();
		initFlowSizePopup();
		initOrderByPopup();
		initScreenPopup();
		// The usage-region section of the filter popup is shown only when buyCardType is empty.
		if (buyCardType.equals("")) {
			useAgeText.setVisibility(View.VISIBLE);
			useLayout.setVisibility(View.VISIBLE);
		} else if (buyCardType.equals("")) {
			useAgeText.setVisibility(View.GONE);
			useLayout.setVisibility(View.GONE);
		}

		// Applied after all popups are built, because most of these views are created inside them.
		sizeBadge.setTypeface(WelcomeActivity.fontTypeface);
		selectRedText.setTypeface(WelcomeActivity.fontTypeface);
		operatorsText.setTypeface(WelcomeActivity.fontTypeface);
		flowSizeText.setTypeface(WelcomeActivity.fontTypeface);
		orderByText.setTypeface(WelcomeActivity.fontTypeface);
		screenText.setTypeface(WelcomeActivity.fontTypeface);
		selectAllButton.setTypeface(WelcomeActivity.fontTypeface);
		allRegionButton.setTypeface(WelcomeActivity.fontTypeface);
		countryButton.setTypeface(WelcomeActivity.fontTypeface);
		provinceButton.setTypeface(WelcomeActivity.fontTypeface);
		provinceSmallButton.setTypeface(WelcomeActivity.fontTypeface);
		sellerAllButton.setTypeface(WelcomeActivity.fontTypeface);
		sellerPublicButton.setTypeface(WelcomeActivity.fontTypeface);
		sellerPrivateButton.setTypeface(WelcomeActivity.fontTypeface);
		selectAgainText.setTypeface(WelcomeActivity.fontTypeface);
		registerText.setTypeface(WelcomeActivity.fontTypeface);
		sizeKillText.setTypeface(WelcomeActivity.fontTypeface);
		sizeOkText.setTypeface(WelcomeActivity.fontTypeface);
		useAgeText.setTypeface(WelcomeActivity.fontTypeface);
		filterText.setTypeface(WelcomeActivity.fontTypeface);
		selectMYText.setTypeface(WelcomeActivity.fontTypeface);
	}

	/**
	 * Declared here but looked up in initViews together with the size badge.
	 */
	private TextView selectRedText;

	/**
	 * Dispatches every click by view id. Opening a tab shows its popup below the tab bar, fades in
	 * the backdrop, and turns the title red with a pressed arrow; PopupDismissListener undoes this
	 * on dismiss.
	 */
	@Override
	public void onClick(View v) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		String selectUse;
		switch (v.getId()) {
		// Confirm button of the region and seller popup.
		case R.id.register_bt:
			screenText.setTextColor(getResources().getColor(R.color.pop_text_title));
			screenPopup.dismiss();
			if (selectedUse.length() <= 0) {
				selectedUse = "";
			}
			if (selectedSeller.length() <= 0) {
				selectedSeller = "";
			}
			// Built before empty values get their defaults, so an empty region and an empty seller
			// give ",", and "X" with "Y" gives "X,Y".
			selectUse = selectedUse + "," + selectedSeller;
			// Only now is an empty region filled with "35," plus the default province for a user
			// with a phone; the compared string keeps the empty region.
			if (selectedUse.equals("")) {
				if (userId > 0 && userTel.length() > 0) {
					selectedUse = "35," + defaultProvinceId;
				} else {
					selectedUse = "";
				}
			}
			if (selectedSeller.equals("")) {
				selectedSeller = "";
			}

			Log.d("", "selectOK=" + selectUse);
			// Reloads only if this combination differs from the last one stored under
			// "key_select_select".
			if (saveSelectionIfChanged(selectUse, "key_select_select")) {
				Log.d("", "selectOK:" + selectUse);
				refreshProducts(false);
			}
			Log.d("", selectedUse + "\n" + selectedSeller);
			break;

		case R.id.lin_back_home:
			finish();
			break;
		case R.id.layout_select_M_Y:
			// The buy-type chooser hangs under the title bar with a 1 px offset; the filter tabs
			// use popLayout and 2 px.
			monthPopup.showAsDropDown(titleLayout, 0, 1);
			showPopBackground();
			break;
		case R.id.layout_operators:
			// Each tab opening is logged as an Umeng event carrying the local parameter map.
			paramsMap.put("TrafficBuyList_operators", "");
			MobclickAgent.onEvent(this, "TrafficBuyList_operators",
					paramsMap);
			operatorsPopup.showAsDropDown(popLayout, 0, 2);
			showPopBackground();
			operatorsText.setTextColor(getResources().getColor(R.color.red));
			operatorsIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.bottom_right_click_icon));
			break;
		case R.id.layout_flow_size:
			paramsMap.put("TrafficBuyList_size", "购买页面：流量大小筛选");
			MobclickAgent.onEvent(this, "TrafficBuyList_size", paramsMap);
			sizePopup.showAsDropDown(popLayout, 0, 2);
			showPopBackground();
			flowSizeText.setTextColor(getResources().getColor(R.color.red));
			flowSizeIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.bottom_right_click_icon));
			break;
		case R.id.layout_order_by:
			paramsMap.put("TrafficBuyList_order_by", "");
			MobclickAgent.onEvent(this, "TrafficBuyList_order_by",
					paramsMap);
			orderByPopup.showAsDropDown(popLayout, 0, 2);
			showPopBackground();
			orderByText.setTextColor(getResources().getColor(R.color.red));
			orderByIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.bottom_right_click_icon));
			break;
		case R.id.layout_screen:
			paramsMap.put("TrafficBuyList_screen", "购买页面：筛选");
			MobclickAgent.onEvent(this, "TrafficBuyList_screen", paramsMap);
			screenPopup.showAsDropDown(popLayout, 0, 2);
			showPopBackground();
			screenText.setTextColor(getResources().getColor(R.color.red));
			screenIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.bottom_right_click_icon));
			break;
		// For "all" and "country", the small province label uses the phone text when there is one,
		// and otherwise the last picked city.
		case R.id.button_all:
			if (userTel.length() > 0) {
				applyRegionSelection(allRegionButton, countryButton,
						provinceButton, provinceSmallButton, userTel);
			} else {
				applyRegionSelection(allRegionButton, countryButton,
						provinceButton, provinceSmallButton, provinceCity);
			}
			break;
		case R.id.button_counery:
			if (userTel.length() > 0) {
				applyRegionSelection(countryButton, allRegionButton,
						provinceButton, provinceSmallButton, userTel);
			} else {
				applyRegionSelection(countryButton, allRegionButton,
						provinceButton, provinceSmallButton, provinceCity);
			}
			break;
		// Only a user with a phone on record can select the province button; otherwise the click
		// does nothing.
		case R.id.button_sheng:
			if (userId > 0 && userTel.length() > 0) {
				applyRegionSelection(provinceButton, countryButton,
						allRegionButton, provinceSmallButton, userTel);
			}
			break;

		// Opens the province picker; its result is read back in onRestart.
		case R.id.button_sheng_small:
			Intent shengIntent = new Intent(this, SelectProinceActivity.class);
			startActivity(shengIntent);
			break;
		case R.id.button_seller_all:
			applySellerSelection(sellerAllButton, sellerPublicButton,
					sellerPrivateButton);
			break;
		case R.id.button_seller_public:
			applySellerSelection(sellerPublicButton, sellerAllButton,
					sellerPrivateButton);
			break;
		case R.id.button_seller_privaye:
			applySellerSelection(sellerPrivateButton, sellerAllButton,
					sellerPublicButton);
			break;
		// Resets to all regions and all sellers and persists both, but does not reload; that waits
		// for the confirm button.
		case R.id.select_again:
			if (userTel.length() > 0) {
				applyRegionSelection(allRegionButton, countryButton,
						provinceButton, provinceSmallButton, userTel);
			} else {
				applyRegionSelection(allRegionButton, countryButton,
					provinceButton, provinceSmallButton, EMPTY);
			}
			applySellerSelection(sellerAllButton, sellerPublicButton,
					sellerPrivateButton);
			Log.d(EMPTY, EMPTY);
			break;
		// Select-all toggles through sizeAllEnabled. Turning it on rebuilds the grid with a new
		// adapter, whose construction and notify clear the picks and the badge. Both branches end
		// with no size filter.
		case R.id.select_all:
			if (sizeAllEnabled) {
				loadSizeOptions(selectedOperators, selectedType);
				selectAllButton.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.ellipse_click_icon));
				selectAllButton.setTextColor(getResources().getColor(
						R.color.background_red));
				sizeAllEnabled = false;
				isSizeAgain = true;
				sizeAdapter.notifyDataSetChanged();
				sizeGrid.setAdapter(sizeAdapter);
				selectedSize = "";
			} else {
				selectAllButton.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.ellipse_icon));
				selectAllButton.setTextColor(getResources().getColor(
						R.color.title_first));
				sizeAllEnabled = true;
				selectedSize = "";
			}
			// Compares "" with the stored size, so it reloads only if a non-empty size filter was
			// stored before.
			if (saveSelectionIfChanged(selectedSize + "",
					"key_select_size")) {
				Log.d("", "select:" + selectedSize);
				refreshProducts(false);
			}
			sizePopup.dismiss();
			Log.d("", selectedSize + "");
			break;
		// Clears only the joined size string before posting 101; sizeSelectMap itself is not
		// touched here.
		case R.id.size_kill:
			selectedSize = "";
			Message.obtain(handler, 101)
					.sendToTarget();
			Log.d("", selectedSize + "");
			break;
		// Confirm converts the picked sizes into product type ids for the current operator and
		// type, stores them and reloads if they changed, then posts 102.
		case R.id.size_OK:
			sizePopup.dismiss();
			if (selectedSize.length() > 0) {
				Log.d("", "select****=" + selectedSize);
				Log.d("", "user_operators****=" + selectedOperators);
				Log.d("", selectedType + "");
				// The joined MB values, such as "500, 2048", go in, and the string TrafficDataDao
				// returns replaces selectedSize.
				selectedSize = TrafficDataDao.getProductTypeIds(this,
						selectedSize, selectedOperators, selectedType);
				Log.d("", selectedSize + "");
			} else {
				selectedSize = "";
			}
			if (saveSelectionIfChanged(selectedSize, "key_select_size")) {
				Log.d("", "select:" + selectedSize);
				refreshProducts(false);

			}
			Log.d("",
					"select*****:"
							+ saveSelectionIfChanged(selectedSize,
									"key_select_size") + "");
			Log.d("", selectedSize + "");
			Message.obtain(handler, 102)
					.sendToTarget();
			break;
		default:
			break;
		}
	}

	/**
	 * Marks selectedButton red, the other two plain, and records the region under
	 * "key_select_use". The small province button gets sheng as its text but always ends GONE.
	 */
	private void applyRegionSelection(Button selectedButton,
			Button buttonToClear1, Button buttonToClear2,
			Button smallProvinceButton, String sheng) {
		if (sheng.length() > 0) {
			smallProvinceButton.setVisibility(View.VISIBLE);
			smallProvinceButton.setText(sheng);
		} else {
			smallProvinceButton.setVisibility(View.INVISIBLE);
		}
		// The province button stores the bare defaultProvinceId, for example "12", without the
		// "35," prefix; any other button stores its own label.
		if (selectedButton.getId() == R.id.button_sheng) {
			selectedUse = defaultProvinceId + "";
			PreferenceStore.putString(this, "property_name",
					"key_select_use", selectedUse);
		} else {
			selectedUse = selectedButton.getText().toString();
			PreferenceStore.putString(this, "property_name",
					"key_select_use", selectedUse);
		}
		selectedButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ellipse_click_icon));
		selectedButton.setTextColor(getResources().getColor(
				R.color.background_red));
		buttonToClear1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ellipse_icon));
		buttonToClear1.setTextColor(getResources()
				.getColor(R.color.title_first));
		buttonToClear2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ellipse_icon));
		buttonToClear2.setTextColor(getResources()
				.getColor(R.color.title_first));
		// Last visibility call wins, so the visible or invisible choice above never shows.
		smallProvinceButton.setVisibility(View.GONE);

	}

	/**
	 * Seller counterpart of applyRegionSelection: the chosen label goes to selectedSeller and
	 * under "key_select_seller", and the other two buttons are drawn plain.
	 */
	private void applySellerSelection(Button selectedButton,
			Button buttonToClear1, Button buttonToClear2) {
		selectedSeller = selectedButton.getText().toString();
		PreferenceStore.putString(this, "property_name",
				"key_select_seller", selectedSeller);
		selectedButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ellipse_click_icon));
		selectedButton.setTextColor(getResources().getColor(
				R.color.background_red));
		buttonToClear1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ellipse_icon));
		buttonToClear1.setTextColor(getResources()
				.getColor(R.color.title_first));
		buttonToClear2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ellipse_icon));
		buttonToClear2.setTextColor(getResources()
				.getColor(R.color.title_first));
	}

	/**
	 * Draws all three region buttons plain without touching selectedUse or preferences; the small
	 * province button takes sheng as its text when non-empty, then is hidden.
	 */
	final void resetRegionButtons(Button selectedButton, Button buttonToClear1,
			Button buttonToClear2, Button smallProvinceButton, String sheng) {
		if (sheng.length() > 0) {
			smallProvinceButton.setVisibility(View.VISIBLE);
			smallProvinceButton.setText(sheng);
		} else {
			smallProvinceButton.setVisibility(View.INVISIBLE);
		}
		selectedButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ellipse_icon));
		selectedButton.setTextColor(getResources()
				.getColor(R.color.title_first));
		buttonToClear1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ellipse_icon));
		buttonToClear1.setTextColor(getResources()
				.getColor(R.color.title_first));
		buttonToClear2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ellipse_icon));
		buttonToClear2.setTextColor(getResources()
				.getColor(R.color.title_first));
		smallProvinceButton.setVisibility(View.GONE);

	}

	/**
	 * Draws all three seller buttons plain; no filter state or preference changes.
	 */
	final void resetSellerButtons(Button selectedButton,
			Button buttonToClear1, Button buttonToClear2) {
		selectedButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ellipse_icon));
		selectedButton.setTextColor(getResources()
				.getColor(R.color.title_first));
		buttonToClear1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ellipse_icon));
		buttonToClear1.setTextColor(getResources()
				.getColor(R.color.title_first));
		buttonToClear2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ellipse_icon));
		buttonToClear2.setTextColor(getResources()
				.getColor(R.color.title_first));
	}

	// 刷新产品数据项目
	final void refreshProducts(boolean forceRefresh) {
		Log.d(EMPTY, "**********:" + isLoading);
		// The loader is shown on the UI thread before the task thread starts. forceRefresh is true
		// only when called from onProductSelected.
		loader.show(this);
		new Thread(new TrafficListRefreshTask(this, forceRefresh)).start();
	}

	/**
	 * Buy-type chooser with two entries. BuyListItemClickListener receives the same array, so list
	 * positions map to these labels. Its dismiss listener carries no tab id.
	 */
	private void initMonthPopup() {
		String[] array = { "买流量", "买话费" };
		monthData = new ArrayList<String>();
		for (int i = 0; i < array.length; i++) {
			monthData.add(array[i]);
		}
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.pop_select_m_y, null);
		monthPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		monthPopup.setBackgroundDrawable(getResources().getDrawable(
				R.color.green));
		monthPopup.setOutsideTouchable(true);
		monthPopup.setAnimationStyle(R.style.PopWinAnimation);
		monthPopup.update();
		monthPopup.setTouchable(true);
		monthPopup.setFocusable(true);
		monthPopup.setOnDismissListener(new PopupDismissListener());
		TextItemAdapter adapter = new TextItemAdapter(this,
				R.layout.text_select_m_y, R.id.tv_pop_select_M_Y, array);
		monthList = (ListView) contentView.findViewById(R.id.lv_select_M_Y);
		monthList.setDivider(null);
		monthList.setAdapter(adapter);
		monthList.setSelector(getResources().getDrawable(
				R.drawable.list_bg_selector));
		monthList.setOnItemClickListener(new BuyListItemClickListener(this,
				array));
	}

	/**
	 * Builds one row per operator with icon, name and subtitle, and shows them through
	 * BuyListAdapter. PickerItemClickListener handles the chosen row.
	 */
	private void initOperatorsPopup() {
		String[] array = new String[4];
		// Only the last subtitle is filled; the first three entries stay null.
		array[3] = "(同时支持三大运营商的流量)";
		int[] image = { R.drawable.buy_yidong_icon,
				R.drawable.but_liantong_icon, R.drawable.buy_dianxin_icon,
				R.drawable.but_tongyong_icon };
		TextView moreTextView = (TextView) LayoutInflater.from(this).inflate(
				R.layout.text_operators, null)
				.findViewById(R.id.tv_pop_operators_more);
		moreTextView.setTypeface(WelcomeActivity.fontTypeface);
		operatorsData = new ArrayList<Map<String, Object>>();
		operatorsLayout = (RelativeLayout) findViewById(R.id.layout_operators);
		operatorsLayout.setOnClickListener(this);
		// The image array is indexed with the same i, so it needs at least operatorNames.length
		// entries.
		for (int i = 0; i < operatorNames.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("iv_pop_operators", image[i]);
			map.put("tv_pop_operators", operatorNames[i]);
			map.put("item_tv_operators_more", array[i]);
			operatorsData.add(map);
		}
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.pop_operators, null);
		operatorsPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT, true);
		operatorsPopup.setBackgroundDrawable(getResources().getDrawable(
				R.color.green));
		operatorsPopup.setOutsideTouchable(true);
		operatorsPopup.setAnimationStyle(R.style.PopWinAnimation);
		operatorsPopup.update();
		operatorsPopup.setTouchable(true);
		operatorsPopup.setFocusable(true);
		operatorsPopup
				.setOnDismissListener(new PopupDismissListener(
						R.id.layout_operators));
		// The key array and the view-id array are matched by index: each map key fills the view at
		// the same position.
		BuyListAdapter simpleAdapter = new BuyListAdapter(this, this, operatorsData,
				R.layout.text_operators, new String[] { "iv_pop_operators",
						"tv_pop_operators", "item_tv_operators_more" },

				new int[] { R.id.iv_pop_operators, R.id.tv_pop_operators,
						R.id.tv_pop_operators_more });
		operatorsList = (ListView) contentView
				.findViewById(R.id.lv_pop_operators);
		operatorsList.setDivider(null);
		operatorsList.setAdapter(simpleAdapter);
		operatorsList.setSelector(getResources().getDrawable(
				R.drawable.list_bg_selector));
		// PickerItemClickListener receives this activity, the same object that owns the operator
		// state.
		operatorsList.setOnItemClickListener(new PickerItemClickListener(this));
	}


	GridView sizeGrid;
	SizeGridAdapter sizeAdapter;

	/**
	 * Needs sizeAdapter from loadSizeOptions and operatorsText already set, which initViews
	 * provides by calling this afterwards.
	 */
	final void initFlowSizePopup() {
		flowSizeLayout = (RelativeLayout) findViewById(R.id.layout_flow_size);
		flowSizeLayout.setOnClickListener(this);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.traffic_size_sort, null);
		selectAllButton = (Button) contentView.findViewById(R.id.select_all);
		selectAllButton.setTypeface(WelcomeActivity.fontTypeface);
		selectAllButton.setOnClickListener(this);
		// The select-all button is hidden while no operator is chosen.
		if (operatorsText.getText().toString().equals("")) {
			selectAllButton.setVisibility(View.GONE);
		} else {
			selectAllButton.setVisibility(View.VISIBLE);
		}
		sizeKillText = (TextView) contentView.findViewById(R.id.size_kill);
		sizeOkText = (TextView) contentView.findViewById(R.id.size_OK);
		sizeKillText.setTypeface(WelcomeActivity.fontTypeface);
		sizeOkText.setTypeface(WelcomeActivity.fontTypeface);
		sizeKillText.setOnClickListener(this);
		sizeOkText.setOnClickListener(this);
		sizeGrid = (GridView) contentView.findViewById(R.id.gridView1);
		// Touches on the grid go to BuyListTouchListener, which receives this activity.
		sizeGrid.setOnTouchListener(new BuyListTouchListener(this));
		sizeGrid.setAdapter(sizeAdapter);
		sizePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		sizePopup.setBackgroundDrawable(getResources().getDrawable(
				R.color.green));
		sizePopup.setOutsideTouchable(true);
		sizePopup.setAnimationStyle(R.style.PopWinAnimation);
		sizePopup.update();
		sizePopup.setTouchable(true);
		sizePopup.setFocusable(true);
		sizePopup.setOnDismissListener(new PopupDismissListener(
				R.id.layout_flow_size));

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.text_flow_size, R.id.tv_pop_flow_size, sizeData);
	}

	/**
	 * Three sort options, each with its icon at the matching index. OrderByClickListener receives
	 * the label array, so positions map to these labels.
	 */
	private void initOrderByPopup() {
		String[] array = { "根据价格", "根据性价比", "根据销量" };
		int[] image = { R.drawable.cost_icon,
				R.drawable.cost_performance_icon,
				R.drawable.sales_volume_icon };
		orderByData = new ArrayList<Map<String, Object>>();
		orderByLayout = (RelativeLayout) findViewById(R.id.layout_order_by);
		orderByLayout.setOnClickListener(this);
		for (int i = 0; i < array.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tv_pop_order_by", array[i]);
			map.put("iv_pop_order_by", image[i]);
			orderByData.add(map);
		}
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.pop_order_by, null);
		orderByPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		orderByPopup.setBackgroundDrawable(getResources().getDrawable(
				R.color.green));
		orderByPopup.setOutsideTouchable(true);
		orderByPopup.setAnimationStyle(R.style.PopWinAnimation);
		orderByPopup.update();
		orderByPopup.setTouchable(true);
		orderByPopup.setFocusable(true);
		orderByPopup.setOnDismissListener(new PopupDismissListener(
				R.id.layout_order_by));
		OrderByAdapter simpleAdapter = new OrderByAdapter(this, this, orderByData,
				R.layout.text_order_by, new String[] { "iv_pop_order_by",
						"tv_pop_order_by" }, new int[] {
						R.id.iv_pop_order_by, R.id.tv_pop_order_by });
		orderByList = (ListView) contentView
				.findViewById(R.id.lv_pop_order_by);
		orderByList.setDivider(null);
		orderByList.setAdapter(simpleAdapter); // 显示数据适配器
		orderByList.setSelector(getResources().getDrawable(
				R.drawable.list_bg_selector));
		orderByList.setOnItemClickListener(new OrderByClickListener(this,
				array)); // 监听事件
	}

	/**
	 * Region and seller popup. On the very first run, tracked by "key_select_use_where_one"
	 * defaulting to 1, it stores default seller and region choices and sets the flag to 2 so this
	 * never repeats. Afterwards both in-memory filters are cleared, and onCreate sets selectedUse
	 * again.
	 */
	private void initScreenPopup() {
		screenLayout = (RelativeLayout) findViewById(R.id.layout_screen);
		screenLayout.setOnClickListener(this);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.traffic_filter_sort, null);
		screenPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		screenPopup.setBackgroundDrawable(getResources().getDrawable(
				R.color.green));
		screenPopup.setOutsideTouchable(true);
		screenPopup.setAnimationStyle(R.style.PopWinAnimation);
		screenPopup.update();
		screenPopup.setTouchable(true);
		screenPopup.setFocusable(true);
		screenPopup.setOnDismissListener(new PopupDismissListener(
				R.id.layout_screen));
		useAgeText = (TextView) contentView.findViewById(R.id.use_age);
		filterText = (TextView) contentView.findViewById(R.id.tv_filter_01);
		useLayout = (FrameLayout) contentView.findViewById(R.id.use_ll);
		sellerAllButton = (Button) contentView
				.findViewById(R.id.button_seller_all);
		sellerPublicButton = (Button) contentView
				.findViewById(R.id.button_seller_public);
		sellerPrivateButton = (Button) contentView
				.findViewById(R.id.button_seller_privaye);
		sellerAllButton.setOnClickListener(this);
		sellerPublicButton.setOnClickListener(this);
		sellerPrivateButton.setOnClickListener(this);
		allRegionButton = (Button) contentView.findViewById(R.id.button_all);
		countryButton = (Button) contentView.findViewById(R.id.button_counery);
		provinceButton = (Button) contentView.findViewById(R.id.button_sheng);
		provinceSmallButton = (Button) contentView
				.findViewById(R.id.button_sheng_small);
		provinceSmallButton.setVisibility(View.GONE);
		allRegionButton.setOnClickListener(this);
		countryButton.setOnClickListener(this);
		provinceButton.setOnClickListener(this);
		if (userId > 0 && userTel.length() > 0) {
			provinceSmallButton.setVisibility(View.VISIBLE);
			provinceSmallButton.setText(userTel);
		} else {
			provinceSmallButton.setVisibility(View.GONE);
			provinceSmallButton.setText(EMPTY);
		}
		// Last visibility call wins: the small province button ends hidden whatever the branch
		// above chose, though its text is kept.
		provinceSmallButton.setVisibility(View.GONE);
		provinceButton.setText(userTel);
		useWhereFlag = PreferenceStore.getInt(this,
				"property_name",
				"key_select_use_where_one", 1);
		// The first-run block writes seller and region preferences only once per install of these
		// preferences; later runs skip it.
		if (useWhereFlag == 1) {
			selectedSeller = sellerAllButton.getText().toString();
			PreferenceStore.putString(this,
					"property_name",
					"key_select_seller", selectedSeller);
			// With phone text, it stores that text as the province city and an empty province id;
			// selectedUse then becomes "" and is stored as such under "key_select_use".
			if (userTel.length() > 0) {
				selectedUse = userTel;
				provinceIdPending = "";
				Log.d(EMPTY, "select_use****" + selectedUse);
				Log.d(EMPTY, "proince_ID****" + provinceIdPending);
				PreferenceStore.putString(this,
						"property_name",
						"key_province_city", selectedUse);
				selectedUse = provinceIdPending + "";
				PreferenceStore.putString(this,
						"property_name",
						"key_province_id", provinceIdPending);
			} else {
				selectedUse = allRegionButton.getText().toString();
			}
			PreferenceStore.putString(this,
					"property_name",
					"key_select_use", selectedUse);
			useWhereFlag = 2;
			PreferenceStore.putInt(this,
					"property_name",
					"key_select_use_where_one", useWhereFlag);
		}
		// Clears only the in-memory values; what was stored in preferences stays.
		selectedUse = "";
		selectedSeller = "";

		selectAgainText = (TextView) contentView
				.findViewById(R.id.select_again);
		registerText = (TextView) contentView.findViewById(R.id.register_bt);
		selectAgainText.setOnClickListener(this);
		registerText.setOnClickListener(this);
	}

	/**
	 * Marks the first button red and the next two plain. Every id falls through to the default
	 * branch, so all buttons get the same treatment.
	 */
	private void highlightButton(Button SellerButton, Button SellerButton2,
			Button SellerButton3, Button provinceSmallButton) {
		int id = SellerButton.getId();
		switch (id) {
		default:
			SellerButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ellipse_click_icon));
			SellerButton.setTextColor(getResources().getColor(
					R.color.background_red));
			SellerButton2.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ellipse_icon));
			SellerButton2.setTextColor(getResources().getColor(
					R.color.title_first));
			SellerButton3.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.ellipse_icon));
			SellerButton3.setTextColor(getResources().getColor(
					R.color.title_first));

			break;

		}
	}

	/**
	 * Fades in the dim overlay behind an opened popup; PopupDismissListener fades it out again.
	 */
	public void showPopBackground() {
		// 背景渐现
		Animation popInAnimation = AnimationUtils.loadAnimation(this,
				R.anim.pop_in);
		popBackground.startAnimation(popInAnimation);
		popBackground.setVisibility(View.VISIBLE);
	}

	/**
	 * Pull-to-refresh callback from AutoListView; type 0 asks TrafficListLoadTask for a refresh.
	 */
	@Override
	public void onRefresh() {
		System.out.println("TrafficBuyList---onRefresh");

		loadData(0);
	}

	/**
	 * Load-more callback from AutoListView; type 1 asks TrafficListLoadTask for further rows.
	 */
	@Override
	public void onLoadMore() {
		System.out.println("TrafficBuyList---onLoad");
	    loadData(1);
	}

	/**
	 * Normalises the region filter on the UI thread, then starts TrafficListLoadTask. No loader is
	 * shown, unlike refreshProducts.
	 */
	private void loadData(int type) {
		System.out.println("TrafficBuyList:---loadData");
		isRefreshing = true;
		updateSelectUse(); // update select_use condition
		Log.d(EMPTY, "select_use=" + selectedUse);
		Log.d(EMPTY, "isRefresh333=" + isRefreshing);
		new Thread(new TrafficListLoadTask(this, type)).start();
	}

	/**
	 * Starts ReportTask on a background thread; nothing waits for it.
	 */
	private void loadUserInfoAsync() {
		new Thread(new ReportTask(this)).start();
	}

	/**
	 * 读取原先存储的流量选项
	 */
	final void loadSavedSelections() {
		// Absent string keys give "---", which splits into a single "---" button. Each list is
		// paired with an integer read from a matching size key and logged.
		defaultId = PreferenceStore.getString(this,
				"property_name", "key_default_id", "---");

		ydMonthSizes = PreferenceStore.getString(this,
				"property_name",
				"key_m_yd", "---");
		ydMonthSizeMb = PreferenceStore.getInt(this,
				"property_name", "key_m_yd_size");
		Log.d(EMPTY, ydMonthSizes + "\n" + ydMonthSizeMb);

		ltMonthSizes = PreferenceStore.getString(this,
				"property_name", "key_m_lt",
				"---");
		ltMonthSize = PreferenceStore.getInt(this,
				"property_name", "key_m_lt_size");
		Log.d(EMPTY, ltMonthSizes + "\n" + ltMonthSize);
		dxMonthSizes = PreferenceStore.getString(this,
				"property_name", "key_m_dx",
				"---");
		dxMonthSize = PreferenceStore.getInt(this,
				"property_name", "key_m_dx_size");
		Log.d(EMPTY, dxMonthSizes + "\n" + dxMonthSize);
		tyMonthSizes = PreferenceStore.getString(this,
				"property_name", "key_m_ty",
				"---");
		tyMonthSize = PreferenceStore.getInt(this,
				"property_name", "key_m_ty_size");
		Log.d(EMPTY, tyMonthSizes + "\n" + tyMonthSize);
		ydYearSizes = PreferenceStore.getString(this,
				"property_name", "key_y_yd",
				"---");
		ydMonthSize = PreferenceStore.getInt(this,
				"property_name", "key_m_yd_size");
		Log.d(EMPTY, ydYearSizes + "\n" + ydMonthSize);
		ltYearSizes = PreferenceStore.getString(this,
				"property_name", "key_y_lt",
				"---");
		ltYearSize = PreferenceStore.getInt(this,
				"property_name", "key_y_lt_size");
		Log.d(EMPTY, ltYearSizes + "\n" + ltYearSize);
		dxYearSizes = PreferenceStore.getString(this,
				"property_name", "key_y_dx",
				"---");
		dxYearSize = PreferenceStore.getInt(this,
				"property_name", "key_y_dx_size");
		Log.d(EMPTY, dxYearSizes + "\n" + dxYearSize);
		tyYearSizes = PreferenceStore.getString(this,
				"property_name", "key_y_ty",
				"---");
		tyYearSize = PreferenceStore.getInt(this,
				"property_name", "key_y_ty_size");
		Log.d(EMPTY, tyYearSizes + "\n" + tyYearSize);
	}

	/** 根据运营商选项设置流量选项按钮 */
	void loadSizeOptions(String selectOperators, int selectType) {
		// Picks the size list by operator (an index into operatorNames, or empty for defaults from
		// TrafficDataDao) and by type (1 month, 2 year). pageCount is n/3 rounded up: 7 labels
		// give 7/3 + 1 = 3, 6 give 2. If nothing matches, sizeOptions keeps its previous array.
		if (operatorNames[0].equals(selectOperators) && selectType == 1) {
			sizeOptions = ydMonthSizes.split(",");
			if (sizeOptions.length % 3 > 0) {
				pageCount = sizeOptions.length / 3 + 1;
			} else {
				pageCount = sizeOptions.length / 3;
			}
		} else if (operatorNames[1].equals(selectOperators) && selectType == 1) {
			sizeOptions = ltMonthSizes.split(",");
			if (sizeOptions.length % 3 > 0) {
				pageCount = sizeOptions.length / 3 + 1;
			} else {
				pageCount = sizeOptions.length / 3;
			}
		} else if (operatorNames[2].equals(selectOperators) && selectType == 1) {
			sizeOptions = dxMonthSizes.split(",");
			if (sizeOptions.length % 3 > 0) {
				pageCount = sizeOptions.length / 3 + 1;
			} else {
				pageCount = sizeOptions.length / 3;
			}
		} else if (operatorNames[3].equals(selectOperators) && selectType == 1) {
			sizeOptions = tyMonthSizes.split(",");
			if (sizeOptions.length % 3 > 0) {
				pageCount = sizeOptions.length / 3 + 1;
			} else {
				pageCount = sizeOptions.length / 3;
			}
		} else if (EMPTY.equals(selectOperators) && selectType == 1) {
			sizeOptions = TrafficDataDao.getDefaultAmounts(
					this, selectType).split(",");
			if (sizeOptions.length % 3 > 0) {
				pageCount = sizeOptions.length / 3 + 1;
			} else {
				pageCount = sizeOptions.length / 3;
			}
		} else if (operatorNames[0].equals(selectOperators) && selectType == 2) {
			sizeOptions = ydYearSizes.split(",");
			if (sizeOptions.length % 3 > 0) {
				pageCount = sizeOptions.length / 3 + 1;
			} else {
				pageCount = sizeOptions.length / 3;
			}
		} else if (operatorNames[1].equals(selectOperators) && selectType == 2) {
			sizeOptions = ltYearSizes.split(",");
			if (sizeOptions.length % 3 > 0) {
				pageCount = sizeOptions.length / 3 + 1;
			} else {
				pageCount = sizeOptions.length / 3;
			}
		} else if (operatorNames[2].equals(selectOperators) && selectType == 2) {
			sizeOptions = dxYearSizes.split(",");
			if (sizeOptions.length % 3 > 0) {
				pageCount = sizeOptions.length / 3 + 1;
			} else {
				pageCount = sizeOptions.length / 3;
			}
		} else if (operatorNames[3].equals(selectOperators) && selectType == 2) {
			sizeOptions = tyYearSizes.split(",");
			if (sizeOptions.length % 3 > 0) {
				pageCount = sizeOptions.length / 3 + 1;
			} else {
				pageCount = sizeOptions.length / 3;
			}
		} else if (EMPTY.equals(selectOperators) && selectType == 2) {
			sizeOptions = TrafficDataDao.getDefaultAmounts(
					this, selectType).split(",");
			if (sizeOptions.length % 3 > 0) {
				pageCount = sizeOptions.length / 3 + 1;
			} else {
				pageCount = sizeOptions.length / 3;
			}
		}
		logSizeOptions(selectOperators, sizeOptions);
		// The new adapter clears sizeSelectMap and takes the current isSizeAgain; the callers
		// decide when to attach it to the grid.
		sizeAdapter = new SizeGridAdapter(this, sizeOptions, isSizeAgain);
	}

	/**
	 * 保存选择产品条件
	 */
	boolean saveSelectionIfChanged(String selected, String key) {
		// Returns false with no write when the stored value (default "") equals selected;
		// otherwise it stores selected and returns true. For example, stored "500" and selected ""
		// write "" and return true, which triggers a reload.
		String ishave = PreferenceStore.getString(this,
				"property_name", key, "");
		Log.d(EMPTY, "ishave=" + ishave);
		Log.d(EMPTY, "selected=" + selected);
		if (ishave.equals(selected)) {
			return false;
		}
		PreferenceStore.putString(this, "property_name",
				key, selected);
		return true;
	}

	/**
	 * Logs each label with its index, for example "name0=500".
	 */
	private void logSizeOptions(String selectOperators, String[] sizeOptions) {
		for (int i = 0; i < sizeOptions.length; i++) {
			Log.d(EMPTY, "name" + i + "=" + sizeOptions[i]);
		}
	}

	/**
	 * Applies the province picker's result when sourceFlag is "SelectProinc". A non-empty city
	 * selects the province button, sets selectedUse to the bare id, and remembers city and id.
	 * With no city, a user with a phone gets the last remembered city, or the phone-based default,
	 * again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if ("SelectProinc".equals(sourceFlag)) {
			provinceIdPending = PreferenceStore
					.getString(this, "property_name",
							"key_province_id", "");
			String sheng = PreferenceStore.getString(this,
					"property_name",
					"key_province_city", "");
			Log.d("", "KEY_PROVINCE_ID=" + provinceIdPending);
			Log.d("", "KEY_PROVINCE_CITY=" + sheng);
			if (sheng.length() > 0) {
				provinceSmallButton.setVisibility(View.GONE);
				provinceSmallButton.setText(sheng);
				applyRegionSelection(provinceButton, allRegionButton,
						countryButton, provinceSmallButton, sheng);
				// Overrides in memory only: applyRegionSelection already stored defaultProvinceId
				// under "key_select_use", and that stored value stays.
				selectedUse = provinceIdPending;
				provinceCity = sheng;
				provinceIdSelected = provinceIdPending;
			} else {
				if (userId > 0 && userTel.length() > 0) {
					if (provinceCity.length() <= 0) {
						provinceSmallButton.setText(userTel);
						applyRegionSelection(provinceButton, allRegionButton,
								countryButton, provinceSmallButton, userTel);
						selectedUse = defaultProvinceId;
					} else {
						provinceSmallButton.setText(provinceCity);
						applyRegionSelection(provinceButton, allRegionButton,
								countryButton, provinceSmallButton, provinceCity);
						selectedUse = provinceIdSelected;
					}
				}

			}
			// Both keys are cleared so a pick is applied once; sourceFlag is not reset here, so
			// later restarts take the empty-city path.
			PreferenceStore.putString(this,
					"property_name",
					"key_province_id", "");
			PreferenceStore.putString(this,
					"property_name",
					"key_province_city", "");
		}
	}
	/**
	 * Ordered checks: "35," plus the pending or default id is kept; an empty value becomes "35,"
	 * plus the default for any user id above 0, or stays empty; anything else, such as a label or
	 * a bare id, is replaced by provinceIdPending. For example, label "X" with pending "" gives
	 * "", and "8" with pending "8" stays "8".
	 */
	private void updateSelectUse() {
		if (("35," + provinceIdPending).equals(selectedUse)) {
			selectedUse = "35," + provinceIdPending;
		} else if (("35," + defaultProvinceId).equals(selectedUse)) {
			selectedUse = "35," + defaultProvinceId;
		} else if ("".equals(selectedUse)) {
			if (userId > 0) {
				selectedUse = "35," + defaultProvinceId;
			} else {
				selectedUse = "";
			}
		} else {
			selectedUse = provinceIdPending;
		}
		Log.d("", "******select_use=" + selectedUse);
		isRefreshing = false;
	}

	/**
	 * Logs page entry to Umeng on every resume; MobclickAgent.onResume here pairs with
	 * MobclickAgent.onPause in onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("TrafficBuyList_------------onresume");
		paramsMap.put("TrafficBuyList_", "进入购买页面");
		MobclickAgent.onEvent(this, "TrafficBuyList_",
				paramsMap);
		// Read again on each resume, so a stored user id that changed while the screen was away is
		// picked up.
		userId = PreferenceStore.getInt(this, "property_name",
				"key_uuid", -1);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Static write, so a value set on any instance is seen by every instance; onRestart reads it.
	 */
	public void setSourceFlag(String sg) {
		TrafficBuyList.sourceFlag = sg;
	}

	/**
	 * The product's remote path must parse as an int. The list is then reloaded with forceRefresh
	 * true.
	 */
	@Override
	public void onProductSelected(SyncRecord product) {
		selectedProductId = Integer.parseInt(product.getRemotePath());
		refreshProducts(true);
	}

	/**
	 * setIntent is not called, so getIntent() and the intent field keep the launching intent, and
	 * nothing from the new one is read.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

}
