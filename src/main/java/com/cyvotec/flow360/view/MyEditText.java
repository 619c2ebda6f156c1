/*
 * A money-amount input built from an inflated layout: the attribute-taking constructors read a
 * hint from styled attributes, inflate a layout with one EditText and attach a watcher that allows
 * a single decimal point with at most two digits after it, mirroring accepted text into the text
 * field. bindFocusListener adds the pricing step: when focus is lost the amount is converted to
 * whole cents and compared with a given price, and then either shown in a supplied TextView or
 * cleared. The one-argument constructor leaves the views null.
 */
package com.cyvotec.flow360.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;

import java.math.BigDecimal;

public class MyEditText extends LinearLayout{

	protected Context context;
	protected LinearLayout rootLayout;
	protected EditText editText;
	protected String hintText;
	/**
	 * Mirror of the accepted input, kept by DecimalTextWatcher; getText returns this, not the live
	 * field.
	 */
	protected String text;
	protected String hint;
	
	protected TypedArray styledAttributes;
	TextWatcher textWatcher = new MoneyInputWatcher(this);
	
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		editText.setText(text);
	}
	
	public void setHint(String hint) {
		this.hint = hint;
		editText.setHint(hint);
	}
	/**
	 * Extra watchers run alongside DecimalTextWatcher and also see the text it rewrites.
	 */
	public void addTextWatcher(TextWatcher textWatcher) {
		hint = hint;
		editText.addTextChangedListener(textWatcher);
	}
	
	/**
	 * Replaces every existing input filter on editText with a single length limit.
	 */
	public void setMaxLength(int length){
		editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
	}
	
	public MyEditText(Context context) {
		super(context);
		
	}
	
	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
		this.addView(rootLayout);
		bindViews();
	}

	@SuppressLint("NewApi")
	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context,attrs);
		this.addView(rootLayout);
		bindViews();
	}
	protected void initAttributes(Context context,AttributeSet attrs) {
		this.context=context;
		// Reads the AddAndSubView styleable and takes index 1 as the hint; the TypedArray is kept
		// in styledAttributes.
		styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.AddAndSubView, 0, 0);
		CharSequence hintValue = styledAttributes.getText(1);
		hintText = hintValue != null ? hintValue.toString() : null;
		inflateLayout();
	}
	
	protected void inflateLayout() {
		rootLayout=(LinearLayout)LayoutInflater.from(context).inflate(R.layout.myedittext, null);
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
		editText=(EditText) rootLayout.findViewById(R.id.etMyEditText);
		editText.setTypeface(WelcomeActivity.fontTypeface);
		
		//给控件赋值
		if(text != null){
			editText.setText(text);
			editText.setSelection(editText.getText().toString().length());
		}
		if (hintText != null) {
			editText.setHint(hintText);
		}
		// Attached after the preset text and hint are applied, so that preset text is not checked
		// by it.
		editText.addTextChangedListener(new DecimalTextWatcher());

	}
	/** 绑定焦点监听事件
	 */
	public void bindFocusListener(final TextView textView,final LinearLayout scrollView,final double price){
		// Replaces any earlier focus listener on editText; the entered amount must be strictly
		// greater than price to be shown.
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				if(!hasFocus){
					String getValue=editText.getText().toString().trim();
					// Empty input or a lone dot shows zero, and a lone dot also shows a toast.
					if(getValue.equals("")){
						textView.setText("¥0.00");
					}else if(getValue.equals(".")){
						Toast.makeText(context, "价格不合法", Toast.LENGTH_SHORT).show();
						textView.setText("¥0.00");
					}else{
						//计算金额
						int check_price = parseToCents(getValue);

						// price is scaled to cents and truncated, so 10.0 gives 1000; an entry of
						// 10 also gives 1000, which is not greater, so an equal amount is rejected
						// and the field cleared.
						double pre_check=price*100;
						int check_price_pre=(int)pre_check;
						if(check_price_pre < check_price){
							// Cents go back to a value with two decimal places for display; for
							// example, 1050 gives 10.5, shown as ¥10.5 because the double drops
							// the trailing zero.
							double b=check_price/100.0;
							BigDecimal bg = new BigDecimal(b);
							double showPrice = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
							textView.setText("¥"+showPrice);
						}else {
							//充值金额低于选中金额
							Toast.makeText(context, "充值金额只能大于选中金额", Toast.LENGTH_SHORT).show();
							editText.setText("");
						}
					}
					//editText隐藏光标设置
					int Version=android.os.Build.VERSION.SDK_INT;  
			        if (Version<14) {  
			        	editText.setCursorVisible(true);
			        }else {
			        	editText.setCursorVisible(false);
					}
					//隐藏键盘
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
	                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
	                }
					int scrollHeight=scrollView.getMeasuredHeight();
					scrollView.scrollTo(0, scrollHeight);
					
				}else{
					// Gaining focus clears the field, so each edit starts empty.
					editText.setText("");

					int Version=android.os.Build.VERSION.SDK_INT;
			        if (Version<14) {  
			        	editText.setCursorVisible(true);
			        }else {
			        	editText.setCursorVisible(false);
					}
				}
			}
		});
	
	}
	
	/**
	 * Converts a string with at most one dot to whole cents by hand: the integer part times 100
	 * plus up to two fraction digits. For example, "12.5" has t=2 and weishu=1, giving
	 * 1200+50=1250; "12.34" gives 1234 and "12" gives 1200. A trailing dot ("12.") gives weishu 0
	 * and returns 0, and parseInt throws on non-digit characters.
	 */
	final int parseToCents(final String amount) {
		int cents = 0;
		int weishu=0;	
		 int t = amount.indexOf(".");
		 weishu=amount.length()-1 - amount.indexOf(".");
		 Log.d("FJP","t========="+t);
		 if(t==-1){
			cents=Integer.parseInt(amount)*100; 
		 }else {
			 String moneyPart = amount.replace(".", "");
			 // With the dot removed, the first t characters are exactly the integer digits.
			 cents=Integer.parseInt((String) moneyPart.subSequence(0, t))*100;
		
			 if(weishu==2){
				 int cents2=Integer.parseInt((String) amount.subSequence(amount.length()-2, amount.length()-1))*10;
				 int cents3=Integer.parseInt((String) amount.subSequence(amount.length()-1, amount.length()));
				 cents+=cents2;
				 cents+=cents3;
			 }else if (weishu==1) {
				 int cents2=Integer.parseInt((String) amount.subSequence(amount.length()-1, amount.length()))*10;
				 cents+=cents2;
			}else {
				 cents=0;
			}
		}
		 Log.d("FJP","okMoney========"+cents);
		return cents;
	}
	
	class DecimalTextWatcher implements TextWatcher{

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
 
		@Override
		public void beforeTextChanged(CharSequence s, int start,int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			String temp=s.toString();
			if(temp.startsWith(".")){
				Toast.makeText(context, "不能以.开头", Toast.LENGTH_SHORT).show();
				editText.setText("");
				text="";
			}else if(temp.contains(".")){
				// Different first and last indexes mean at least two dots; the text is cut before
				// the last one, so "1.2." becomes "1.2", and that setText runs this watcher again
				// on the shorter text.
				int f=temp.lastIndexOf(".");
				int t=temp.indexOf(".");
				if(f!=t){
					Toast.makeText(context, "不允许存在多个.", Toast.LENGTH_SHORT).show();
					editText.setText(temp.substring(0, temp.lastIndexOf(".")));
					text=temp.substring(0, temp.lastIndexOf("."));
					editText.setSelection(editText.getText().toString().length());
					
				}else if((temp.length()>4)&&(temp.lastIndexOf(".")<temp.length()-3)){
					Toast.makeText(context, "小数点后最多2位", Toast.LENGTH_SHORT).show();
					editText.setText(temp.substring(0,temp.lastIndexOf(".")+3));
					text=temp.substring(0,temp.lastIndexOf(".")+3);
					editText.setSelection(editText.getText().toString().length());
				}else{
					text=temp;
				}
			}else{
				text=temp;
			}
		}
		
	}

}
