/*
 * Builds the top-up screen: a phone field prefilled with the bound number from preferences, a grid
 * of price options, and a button that opens the payment screen. Prices come from preference lists
 * chosen through a lookup by operator and province. Four built-in amounts are the fallback when
 * the lookup is empty or there is no network. Much of the state sits in static fields shared with
 * the handler, watcher and listener classes built from this activity. The button is enabled only
 * through updateButtonState.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.model.SyncRecord;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.InputValidator;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;
import com.cyvotec.flow360.view.MyAutoSerarcEditText;
import com.cyvotec.flow360.view.RadioGroup;
import com.cyvotec.flow360.view.TitleBarWithHome;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class RechargeActivity extends Activity implements View.OnClickListener {
	MyAutoSerarcEditText phoneEditText;
	RechargeGridAdapter adapter;
	GridView gridView;
	private Button rechargeButton;
	/**
	 * These product details are read by onClick when isFixedPrice is true; this class itself only
	 * reads them.
	 */
	static String productId;
	static String productName;
	static String productPrice;
	static String productCode;
	/**
	 * Default face values and their matching sell prices, paired by index, used whenever no
	 * operator price list is available.
	 */
	private static String[] defaultPrices = { "30", "50", "100", "200" };
	private static String[] defaultSellPrices = { "29.5", "49.5","99.5", "199.5" };
	/**
	 * Comma-split lists filled by loadOperatorData. Being static, they outlive this activity and
	 * are shared by every instance.
	 */
	static String[] operatorIds;
	static String[] discounts;
	static String[] prices;
	static String[] sizes;
	TextView locationView;
	private TitleBarWithHome titleBar;
	private Context context;
	/**
	 * Region and operator joined by a space; onClick sends its last two characters as a tag.
	 */
	static String location = "";
	LoadingDialog helper;
	private TextView noticeView;
	private RadioGroup radioGroup;
	private int uuid;
	static String userTel = ""; // 绑定手机号
	private static String userTelRegion = ""; // 绑定手机归属地
	private static String userTelOperator = ""; // 绑定手机运营商
	private static String contactName = ""; // 联系人姓名
	private static String contactPhone = ""; // 联系人手机号码
    /**
     * Starts false and is never set in this class, so onClick sends message 301 unless other code
     * sets it.
     */
    boolean isFixedPrice = false;
    // 判断是否有绑定手机号
    boolean hasUserTel = false;
    // 是否加载流量价格成功
    boolean hasOperatorPrices = false;
    
    /**
     * These helper objects receive this activity at field initialisation, before onCreate has
     * found any views.
     */
    Handler handler = new RechargeHandler(this);
    TextWatcher phoneWatcher = new PhoneNumberWatcher(this);
    Runnable provinceRefreshTask = new ProvinceRefreshTask(this);
    
    
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge);
		helper = new LoadingDialog();
		uuid = PreferenceStore.getInt2(RechargeActivity.this,
				"property_name", "key_uuid", -1);

		// Read before initViews, which branches on whether these strings are empty.
		userTel = PreferenceStore.getString2(RechargeActivity.this, "property_name", "key_user_tel", "");
		userTelRegion =  PreferenceStore.getString2(RechargeActivity.this, "property_name", "key_user_tel_come", "");
		userTelOperator =  PreferenceStore.getString2(RechargeActivity.this, "property_name", "key_user_tel_operators", "");
		Log.d("RechargeDebug", "*-/*--/*-/*****user_tel="+userTel);
		Log.d("RechargeDebug", "*-/*--/*-/*****user_tel_come="+userTelRegion);
		Log.d("RechargeDebug", "*-/*--/*-/*****user_tel_operators="+userTelOperator);
		initViews();
	}
	
	/**
	 * GridView的重置
	 */
	final void resetGrid(){
		// Reverts to the four default amounts in two columns and marks operator prices as missing.
		// getView then shows them without discounts or item clicks, and the button is disabled.
		locationView.setVisibility(View.GONE);
		discounts = defaultSellPrices;
		prices = defaultPrices;
    	adapter = new RechargeGridAdapter(RechargeActivity.this, discounts, prices,false);
    	if (discounts.length <= 4) {
			gridView.setNumColumns(2);
		} else {
			gridView.setNumColumns(3);
		}
		gridView.setAdapter(adapter);
		hasOperatorPrices = false;
		updateButtonState(false, false);
	}
	
	private void initViews(){
		phoneEditText = (MyAutoSerarcEditText) findViewById(R.id.myAutoSearchEditText);
		gridView = (GridView) findViewById(R.id.rechargeGridView);
		locationView = (TextView) findViewById(R.id.rechage_where_text);
		rechargeButton = (Button) findViewById(R.id.rechage_but);
		titleBar = (TitleBarWithHome) findViewById(R.id.titleBarWithHome);
		titleBar.setRightClickListener(new FreeCardsClickListener(this));
		
		phoneEditText.setOnActionClickListener(new PhoneSearchListener(this));
        // 用户已经绑定了手机号
        if(userTel.length() > 0){
			phoneEditText.setTelInputVisible(false);
			phoneEditText.setPhoneAndStatus(userTel, "用户绑定号码");
			location = userTelRegion+" "+userTelOperator;
			locationView.setText(location);
			hasUserTel = true;
		}else{
			phoneEditText.setTelInputVisible(false);
			locationView.setText("");
			phoneEditText.setPhoneAndStatus("", "用户绑定号码");
			hasUserTel = false;
		}
		
        // The button's click listener and the phone watcher are attached only when online, so an
        // offline start leaves the button without a listener.
        if(CommonUtils.isNetworkConnected(RechargeActivity.this)){
            locationView.setVisibility(View.VISIBLE);
            phoneEditText.addPhoneTextWatcher(phoneWatcher);
            rechargeButton.setBackgroundDrawable(RechargeActivity.this.getResources().getDrawable(R.drawable.select_button_click));
            rechargeButton.setOnClickListener(this);
            Log.d("RechargeDebug", "*-*****user_tel_operators="+userTelOperator);
        	// A known operator whose lookup returns ids loads its own prices. Otherwise a fixed
        	// fallback operator and province are loaded, and hasOperatorPrices is forced false
        	// afterwards, overriding loadOperatorData. The grid then shows those prices without
        	// discount badges or item clicks.
        	if (userTelOperator.length() > 0) {
    			String id = TrafficDataDao.getDiscountsForOperator(
    					RechargeActivity.this, userTelOperator, userTelRegion);
    			Log.d("RechargeDebug", "*-*****id="+id);
    			if (id.length() > 0) {
    				loadOperatorData(userTelOperator, userTelRegion);
    				hasOperatorPrices = true;
    			} else {
    				loadOperatorData("移动", "上海");
    				hasOperatorPrices = false;
    			}
    		} else {
    			loadOperatorData("移动", "上海");
    			hasOperatorPrices = false;
    		} 
        }else{
        	rechargeButton.setBackgroundDrawable(RechargeActivity.this.getResources().getDrawable(R.drawable.cannot_click_state));
        	discounts = defaultSellPrices;
    		prices = defaultPrices;
    		locationView.setVisibility(View.GONE);
        }
		 
		// Sell prices serve as the adapter's first list and face values as its second. Up to four
		// options use two columns and more use three, so six options fill two rows of three.
		adapter = new RechargeGridAdapter(RechargeActivity.this, discounts, prices,false);
		if(discounts.length <= 4){
			gridView.setNumColumns(2);
		}else{
			gridView.setNumColumns(3);
		}
		gridView.setAdapter(adapter);
		rechargeButton.setTypeface(WelcomeActivity.fontTypeface);
		locationView.setTypeface(WelcomeActivity.fontTypeface);
		// This runs after setOnClickListener, which makes a view clickable, so the button ends up
		// unclickable until a call with both flags true.
		updateButtonState(false,false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rechage_but:
			// Checks run in order: network (else message 401), a valid mobile number (else 101),
			// then fixed price (else 301).
			if(CommonUtils.isNetworkConnected(RechargeActivity.this)){
			locationView.setVisibility(View.VISIBLE);
			
			if (InputValidator.isValidMobile(phoneEditText.getPhoneNumber())) {
				if(isFixedPrice){
					SyncRecord r = new SyncRecord();
					r.setCreatedAt(productId);
					r.setUpdatedAt(productId); // 售价
					r.setCoverImage(productName);
					// Needs a location of at least two characters; a shorter string makes
					// substring throw.
					r.setTags(location.substring(location.length()-2, location.length()));
					r.setSummary(productPrice + "元");
					r.setMimeType("官方");
					r.setChecksum("US01");
					r.setRemotePath("3");
					r.setTitle(productCode);
					// 跳转到支付页面
					Intent intent = new Intent(RechargeActivity.this, PayForActivity.class);
					intent.putExtra("phoneNumber", phoneEditText.getPhoneNumber());
					intent.putExtra("buyCount", "1");
					intent.putExtra("isChecked", false);
					intent.putExtra("product", r);
					startActivity(intent);
				}else{
					Message.obtain(handler, 301).sendToTarget();
				}
				
			} else {
				Message.obtain(handler, 101).sendToTarget();
			}
			}else{
				Message.obtain(handler, 401).sendToTarget();
			}
			break;
		}

	}

	/**
	 * Binds parallel price lists by position. The count follows sellPrices, so originalPrices
	 * needs at least as many entries. checkedStates holds one flag per item, and selectedIndex
	 * holds the last toggled one, starting at -1.
	 */
	public class RechargeGridAdapter extends BaseAdapter {
		Context context = null;

		String[] sellPrices;
		String[] originalPrices;
		private boolean showDiscount;

		public RechargeGridAdapter(Context context, String[] sellPrices,
				String[] originalPrices, boolean showDiscount) {
			super();
			this.context = context;
			this.sellPrices = sellPrices;
			this.originalPrices = originalPrices;
			this.showDiscount = showDiscount;
			
			// The checkedStates initialiser runs before this loop, so the vector already exists
			// and ends up with one false per option.
			for (int i = 0; i < sellPrices.length; i++) {
				checkedStates.add(false);
			}
		}

		/**
		 * 记录被选中item的对应id
		 */
		private int selectedIndex=-1;
		/**
		 * 记录状态
		 */
		private Vector<Boolean> checkedStates=new Vector<Boolean>();
		
		
		@Override
		public int getCount() {
			return sellPrices.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates each cell once and keeps its views in a tagged holder, so recycled cells skip
		 * the view lookups.
		 */
		@Override
		public View getView(final int position, View converView, ViewGroup parent) {
			RechargeViewHolder holder;
			if (converView == null) {
				converView = LayoutInflater.from(context).inflate(
						R.layout.gridview_item_rechage, null);
				holder = new RechargeViewHolder();
				holder.selectLayout = (RelativeLayout) converView.findViewById(R.id.rechage_select);
		        holder.nowMoneyLayout = (RelativeLayout) converView.findViewById(R.id.isShowNowMoney);
		        holder.sellPriceView = (TextView) converView.findViewById(R.id.rechage_sellPrice);
		        holder.costPriceView = (TextView) converView.findViewById(R.id.rechage_costPrice);
		        holder.smallButton = (Button) converView.findViewById(R.id.rechage_smallbut);
		        
		        holder.sellPriceView.setTypeface(WelcomeActivity.fontTypeface);
		        holder.costPriceView.setTypeface(WelcomeActivity.fontTypeface);
		        holder.smallButton.setTypeface(WelcomeActivity.fontTypeface);
		        converView.setTag(holder);
			} else {
				holder = (RechargeViewHolder) converView.getTag();
			}
			// A cell shows its discount badge, selection background and a fresh click listener
			// only with a network and loaded operator prices. Otherwise it shows prices only and
			// cannot be selected.
			if(CommonUtils.isNetworkConnected(RechargeActivity.this) && hasOperatorPrices){
				    holder.sellPriceView.setText(sellPrices[position] + "元");	    
	                holder.costPriceView.setText("原价" + originalPrices[position] + "元");
					holder.smallButton.setText(getDiscount(position) + "折");

					// Prices are compared as strings, so 30 and 30.0 count as different and still
					// show the original price.
					if (sellPrices[position].equals(originalPrices[position])){
						holder.nowMoneyLayout.setVisibility(View.GONE);
						holder.smallButton.setVisibility(View.INVISIBLE);
					}
					else {
						holder.nowMoneyLayout.setVisibility(View.VISIBLE);
						holder.smallButton.setVisibility(View.VISIBLE);
					}
					
					//根据数据索引position和被保留在checkedStates中的数据判断当前的RelativeLayout的显示状态。
					holder.selectLayout.setBackgroundDrawable(getCheckDrawable(holder.smallButton,checkedStates.elementAt(position)));
					holder.selectLayout.setOnClickListener(new RechargeItemClickListener(this,position));
			}else{
				// In this branch the badge stays invisible even when the prices differ; only the
				// original price line is shown.
				if (sellPrices[position].equals(originalPrices[position])){
					holder.nowMoneyLayout.setVisibility(View.GONE);
					holder.smallButton.setVisibility(View.INVISIBLE);
				}else{
					holder.nowMoneyLayout.setVisibility(View.VISIBLE);
					holder.smallButton.setVisibility(View.INVISIBLE);
					holder.costPriceView.setText("原价" + originalPrices[position] + "元");
				}
				holder.sellPriceView.setText(sellPrices[position] + "元");
			}
			return converView;
		}

		/**
		 * 根据官方原价和我们的库存价格算出 eg8.8折
		 */
		private double getDiscount(int index) {
			// Divides sell by original, rounds half-up to two places, multiplies by ten, then
			// formats to at most two decimals to drop float noise. For example, 29.5 over 30 is
			// 0.9833, which rounds to 0.98 and becomes 9.8. A non-numeric string or a zero
			// original price throws NumberFormatException.
			Double s = Double.valueOf(sellPrices[index]);
			Double o = Double.valueOf(originalPrices[index]);
			Double how = s / o;
			
			BigDecimal b = new BigDecimal(how);  
			double haveTwo = b.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue() * 10;  
			DecimalFormat df = new DecimalFormat(".##");  
			double m = Double.parseDouble(df.format(haveTwo));
			Log.d("RechargeDebug", "haveTwo="+haveTwo);
			Log.d("RechargeDebug", "how="+how);
			return m;
		}

		private Drawable getCheckDrawable(Button smallButton, boolean flag){
	    	if (flag) {
	    		return getResources().getDrawable(R.drawable.check_true);
			}
	    	else{
	    		return getResources().getDrawable(R.drawable.check_false);
	    	}
	    }
		
		/**
		 * 移动复选框到某一位置index
		 */
		public void toggleSelection(int index){
			// Clears the previous choice, then flips the tapped one, so at most one flag is true.
			// Tapping the selected item clears it and sets it again, leaving it selected. All
			// cells redraw afterwards.
			if(selectedIndex!=-1){
				checkedStates.setElementAt(false, selectedIndex);
			}
			checkedStates.setElementAt(!checkedStates.elementAt(index), index);
			
			selectedIndex=index;
			//更新数据操作
			notifyDataSetChanged();
		}
		
		
	}

	static class RechargeViewHolder {
		RelativeLayout selectLayout;
        RelativeLayout nowMoneyLayout;
        TextView sellPriceView;
        TextView costPriceView;
        Button smallButton;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any request code with RESULT_OK is treated as a picked contact.
		if (resultCode == RESULT_OK) {
			ContentResolver reContentResolverol = getContentResolver();
			Uri contactData = intent.getData();
			@SuppressWarnings("deprecation")
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					cursor.moveToFirst();
					// Reads the contact's name and id, then every phone number of that contact,
					// each stripped of spaces and hyphens. An 11-digit number goes into the field
					// with the contact's name, and any other length sends message 402. With
					// several numbers, the last 11-digit one wins.
					contactName = cursor.getString(cursor.getColumnIndex("display_name"));
					String contactId = cursor.getString(cursor.getColumnIndex("_id"));
					
					Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[] { contactId }, null);
					while (phone.moveToNext()) {
						contactPhone = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						contactPhone = contactPhone.replace(" ", "").replace("-", "").replace("-", "");
						if(contactPhone.length()==11){
							locationView.setVisibility(View.VISIBLE);
							phoneEditText.setPhoneAndStatus(contactPhone, contactName);
						}else{
							Message.obtain(handler, 402).sendToTarget();
		                }
					}
					
				}else{
					// An empty contact cursor is reported to the user as missing contacts
					// permission.
					ToastUtil.show(RechargeActivity.this, "未获取读取联系人权限");
				}
			}
		}
	}
	
	
	void loadOperatorData(String oper, String province) {
	    Log.d("RechargeDebug", "oper="+oper);
	    Log.d("RechargeDebug", "province_name="+province);
		// The id list decides the branch, but the discount, price and size lists come from fixed
		// preference keys, whatever the operator or province. They must line up by index with
		// operatorIds. An empty stored string splits into one empty entry.
		String id = TrafficDataDao.getDiscountsForOperator(RechargeActivity.this, oper, province);
		
		if (id.length() > 0) {
			operatorIds = id.split(",");
			discounts = PreferenceStore.getString2(RechargeActivity.this, "property_name", "key_discounts", "").split(",");
			prices = PreferenceStore.getString2(RechargeActivity.this, "property_name", "KEY_sall_prices", "").split(",");
			sizes = PreferenceStore.getString2(RechargeActivity.this, "property_name", "key_sizes", "").split(",");
			hasOperatorPrices = true;
		} else {
			// Without ids the defaults return and the button is greyed out, though its clickable
			// state is left as it was.
			rechargeButton.setBackgroundDrawable(RechargeActivity.this.getResources().getDrawable(R.drawable.cannot_click_state));
			discounts = defaultSellPrices;
			prices = defaultPrices;
			locationView.setVisibility(View.GONE);
			hasOperatorPrices = false;
		}
	}
	
	void updateButtonState(boolean isHaveNumbers,boolean isSelects){
		Log.d("RechargeDebug", "isHaveNumbers="+isHaveNumbers);
		Log.d("RechargeDebug", "isSelects="+isSelects);
		// Both a number and a selection are needed; any other pair disables the button.
		if(isHaveNumbers && isSelects){
		    rechargeButton.setClickable(true);
            rechargeButton.setBackgroundDrawable(RechargeActivity.this.getResources().getDrawable(R.drawable.select_button_click));          
		}else{
			rechargeButton.setClickable(false);
            rechargeButton.setBackgroundDrawable(RechargeActivity.this.getResources().getDrawable(R.drawable.cannot_click_state));           
		}     
	}
	
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Logs a page-view event with a one-entry attribute map before starting the analytics
		// session.
		Map<String, String> provider = new HashMap<String, String>();
		provider.put("RechargeActivity_main", "手机充值页面");
		com.umeng.analytics.MobclickAgent.onEvent(RechargeActivity.this, "RechargeActivity_main", provider);
		
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		    com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
}
