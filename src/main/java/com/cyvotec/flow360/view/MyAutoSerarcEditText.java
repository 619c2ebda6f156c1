/*
 * A phone-number entry widget built from an inflated layout, with a status label, the main phone
 * field, an optional second number field, an action image and a popup that lists call history. The
 * two- and three-argument constructors inflate the layout, add it as the only child and then bind
 * views, and binding loads the history and builds the popup. Picking a history row, or typing 11
 * characters into the popup's own field, closes the popup and copies the number into the main
 * field and a name or label into the status text. The one-argument constructor does none of this
 * and leaves every view field null.
 */
package com.cyvotec.flow360.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.adapter.ChargeHistoryAdapter;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.ContactNames;
import com.cyvotec.flow360.model.Pair;
import com.cyvotec.flow360.util.PreferenceStore;

import java.util.ArrayList;

public class MyAutoSerarcEditText extends LinearLayout{

	/**
	 * Copied into phoneInput by bindViews only when it is non-null at bind time; setPhoneAndStatus
	 * keeps it in step with the field.
	 */
	protected String phoneNumber;
	protected String hint;
	protected Context context;
	protected LinearLayout rootLayout;
	LinearLayout locationLayout;
	protected TextView statusText;
	protected EditText phoneInput;
	protected EditText telNumberInput;
	protected ImageView actionImage;
	/**
	 * Created in initPopup during bindViews; dismissPopup and the popup text watcher assume it
	 * already exists.
	 */
	PopupWindow popupWindow;
 	private ListView operatorsList;
 	public  ChargeHistoryAdapter historyAdapter;
 	
 	private ArrayAdapter<String> listAdapter;
 	/**
 	 * History entries whose first() is shown as the name and second() as the number; the adapter
 	 * and the click handler use this same list, so a list position indexes it directly.
 	 */
 	ArrayList<Pair> compactNames;
		
	public void dismissPopup() {
		popupWindow.dismiss();
	}
	
	/**
	 * Reads the live field text, not the phoneNumber field, so it includes typing and numbers
	 * filled in from the popup.
	 */
	public String getPhoneNumber(){
		return phoneInput.getText().toString();
	}
	
	public void setPhoneAndStatus(String number, String status){
		this.phoneNumber = number;
		phoneInput.setText(number);
		statusText.setText(status);
	}
	
	public void setStatus(String status){
		statusText.setText(status);
	}
	/**
	 * GONE rather than INVISIBLE, so the hidden field takes no layout space.
	 */
	public void setTelInputVisible(boolean isEnabled){
		if(isEnabled){
			telNumberInput.setVisibility(VISIBLE);
		}else{
			telNumberInput.setVisibility(GONE);
		}
	}
	public void setHint(String hint) {
		this.hint = hint;
		phoneInput.setHint(hint);
	}

	public MyAutoSerarcEditText(Context context) {
		super(context);
		
	}
	
	/**
	 * Order matters: initContext inflates rootLayout, which must exist before it is added here and
	 * before bindViews looks up children inside it.
	 */
	public MyAutoSerarcEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext(context,attrs);
		this.addView(rootLayout);
		bindViews();
	}
	private LinearLayout telPhoneLayout;
	private LinearLayout telPhone3Layout;
	private LinearLayout telPhoneLeftLayout;
	private LinearLayout telPhoneRightLayout;
	/**
	 * 获取总的电话layout
	 */
	public LinearLayout getTelPhoneLayout(){
		return telPhoneLayout;
	}
	public LinearLayout getTelPhone3Layout(){
		return telPhone3Layout;
	}
	public LinearLayout getTelPhoneLeftLayout(){
		return telPhoneLeftLayout;
	}
	public LinearLayout getTelPhoneRightLayout(){
		return telPhoneRightLayout;
	}
	@SuppressLint("NewApi")
	public MyAutoSerarcEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initContext(context,attrs);
		this.addView(rootLayout);
		bindViews();
	}
	protected void initContext(Context context,AttributeSet attrs) {
		this.context=context;
		inflateLayout();
	}
	
	protected void inflateLayout() {
		// Inflated with no parent, so the layout's own root params are dropped and replaced below
		// with match-parent params.
		rootLayout=(LinearLayout)LayoutInflater.from(context).inflate(R.layout.myautosearchedittext, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(layoutParams);
	}
	
	
	//计算控件大小
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
	}
	
	// 绑定所有控件
	protected void bindViews(){
		// Every lookup is made in rootLayout, so this must run after inflateLayout.
		telPhoneLayout=(LinearLayout) rootLayout.findViewById(R.id.lltTelPhone);
		telPhone3Layout=(LinearLayout) rootLayout.findViewById(R.id.lltTelPhone3);
		telPhoneLeftLayout=(LinearLayout) rootLayout.findViewById(R.id.lltTelPhone_left);
		telPhoneRightLayout=(LinearLayout) rootLayout.findViewById(R.id.lltTelPhone_right);
		
		locationLayout=(LinearLayout) rootLayout.findViewById(R.id.llt_showLocation);
		statusText=(TextView) rootLayout.findViewById(R.id.tv_buy_03_false);
		phoneInput=(EditText) rootLayout.findViewById(R.id.etPhoneNumber_false);
		telNumberInput=(EditText) rootLayout.findViewById(R.id.et_nowTelNumber);
		// Applies the shared typeface held statically on WelcomeActivity.
		telNumberInput.setTypeface(WelcomeActivity.fontTypeface);
		actionImage=(ImageView) rootLayout.findViewById(R.id.buy_false);
		phoneInput.setTypeface(WelcomeActivity.fontTypeface);//字体
		statusText.setTypeface(WelcomeActivity.fontTypeface);
		//给控件赋值
		if(phoneNumber != null){
			phoneInput.setText(phoneNumber);
			// Puts the cursor after the preset number.
			phoneInput.setSelection(phoneInput.getText().toString().length());
		}
		
		actionImage=(ImageView) rootLayout.findViewById(R.id.buy_false);
		phoneInput.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				// On gaining focus the cursor stays visible below API level 14 and is hidden from
				// 14 up; losing focus changes nothing.
				if(hasFocus){
					
				 	int Version=android.os.Build.VERSION.SDK_INT;  
			        if (Version<14) {  
			        	 phoneInput.setCursorVisible(true);
			        }else {
			        	phoneInput.setCursorVisible(false);
					}
				}
			}
		});
		
		//历史记录
		compactNames=new ArrayList<Pair>();
		// The empty list built above is replaced by the DAO's list; the size check below passes
		// for any list, so the popup is built each time.
		compactNames=TrafficDataDao.getCallHistory(context);
		
		 if(compactNames.size()>=0){
			 initPopup();
		 }
	}
	EditText popupPhoneInput;
	
	/**
	 * context must be an Activity, since the cast below throws ClassCastException otherwise.
	 */
	private void initPopup() {
		
		View view=LayoutInflater.from(context).inflate(R.layout.pop_operators_forhistory_charge, null);
		Activity activity=(Activity) context;
		popupWindow=new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,true);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		// Only the last setSoftInputMode call stands, so the popup ends with ADJUST_RESIZE.
		popupWindow.setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.red));
		popupWindow.setOutsideTouchable(false);
		popupWindow.setAnimationStyle(R.style.PopWinAnimation);
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		// Runs whenever the popup closes, whether by a pick, by 11 typed digits or otherwise.
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				//变大
				locationLayout.setVisibility(View.VISIBLE);
				// The cast holds because rootLayout was added as a child of this LinearLayout.
				LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
				params.width=LayoutParams.FILL_PARENT; 
				rootLayout.setLayoutParams(params);				
			}
		});

		popupPhoneInput=(EditText) view.findViewById(R.id.etPhoneNumber_true);
		popupPhoneInput.setTypeface(WelcomeActivity.fontTypeface);//字体
		popupPhoneInput.addTextChangedListener(new PhoneTextWatcher());
		
		operatorsList=(ListView) view.findViewById(R.id.lv_pop_operators_true);
		operatorsList.setDivider(null);
		historyAdapter = new ChargeHistoryAdapter(context,compactNames);
		operatorsList.setAdapter(historyAdapter);
		
		operatorsList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,	int position, long id) {
				
				dismissPopup();
				
				String name=compactNames.get(position).first();
				String number=compactNames.get(position).second();
				phoneInput.setText(number);
				statusText.setText(name);
			}
		});
	
	}
	

	
	/**
	 * The listener goes on the action image only, not on the phone field.
	 */
	public void setOnActionClickListener(OnClickListener listener){
		actionImage.setOnClickListener(listener);
	}
	/**
	 * Added watchers also fire when the popup fills the field with setText, not only on typing.
	 */
	public void addPhoneTextWatcher(TextWatcher textWatcher){
		phoneInput.addTextChangedListener(textWatcher);
	}   
	
	/**
	 * Attached only to the popup's own field; only afterTextChanged acts.
	 */
	class PhoneTextWatcher implements TextWatcher{

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start,int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			String number=s.toString();
			// Only a length of exactly 11 triggers the transfer; for example, typing the eleventh
			// digit closes the popup, copies all 11 characters to the main field and chooses a
			// status label.
			if(number.length()==11){
				dismissPopup();
				phoneInput.setText(number);
				// A stored uuid below zero, including the -1 default used when none is stored,
				// counts as not logged in.
				int current_uuid=PreferenceStore.getInt2(context, "property_name", "key_uuid", -1);
				if(current_uuid<0){
					//未登录  输入account时只按通讯录显示来显示
					String name=ContactNames.getContactName(context, number);
					if(name==null){
						statusText.setText("不在通讯录");
					}else{
						// Names under four characters show whole; names of four or more show their
						// first four characters plus "...", so a name of exactly four still gets
						// the dots.
						if(name==null||name.length()<4){
							statusText.setText(name);
						}else{
							name=name.substring(0, 4)+"...";
							statusText.setText(name);
						}
					}
				}else{
					String account=TrafficDataDao.getUserInfo(context, current_uuid).getAccount();
					// Only an exact string match with the logged-in user's account selects the
					// account label.
					if(number.equals(account)){
						//是自己的account
						statusText.setText("账户绑定号码");
					}else{
						String name=ContactNames.getContactName(context, number);
						if(name==null){
							statusText.setText("不在通讯录");
						}else{
							if(name==null||name.length()<4){
								statusText.setText(name);
							}else{
								name=name.substring(0, 4)+"...";
								statusText.setText(name);
							}
						}
					}
				}
				// Clearing the popup field runs this watcher again with an empty string, which
				// fails the length test and does nothing.
				popupPhoneInput.setText("");
			}
		}
		
	}

}
