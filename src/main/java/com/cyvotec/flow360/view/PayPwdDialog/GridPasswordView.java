/*
 * Shows a fixed-length password as a row of boxes: one real input field followed by plain text
 * views with divider views between them, all drawing characters through one mask. Construction
 * first reads styled attributes into fields and sizes passwordArray and textViews. Only then does
 * it build the row, because inflateViews needs both arrays, the styling fields and the mask
 * transformation. passwordArray, one character per box, is the state shared by getPassword,
 * setPassword, clear and saved instance state, and textViews mirrors it on screen. notifyListener
 * reports the joined password to the registered PasswordListener.
 */
package com.cyvotec.flow360.view.PayPwdDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;

@SuppressLint("NewApi")
public class GridPasswordView extends LinearLayout implements PasswordInput {

    /**
     * onPasswordChanged fires on each notifyListener call. onInputComplete also fires when the
     * joined password reaches passwordLength characters.
     */
    public interface PasswordListener {
		void onPasswordChanged(String psw);

		void onInputComplete(String psw);
	}

	private static final int DEFAULT_TEXT_SIZE = 16;
	private static final String DEFAULT_MASK = "●";
	private static final int DEFAULT_LINE_COLOR = 0xAA888888;
	private static final int DEFAULT_BACKGROUND_COLOR = 0xffffffff;
	/**
	 * Used when the layout gives no length; it sizes both arrays, giving six boxes.
	 */
	private static final int DEFAULT_LENGTH = 6;// 默认为6位密码

	// 密码长度
	private int passwordLength;
	// 输入掩码
	private String mask;
	private Drawable backgroundDrawable;
	private ColorStateList textColor;
	private int textSize = DEFAULT_TEXT_SIZE;
	private int inputType;
	private int dividerWidth;
	private Drawable dividerDrawable;
	private int borderColor;
	private int fillColor;

	private PasswordListener passwordListener;
	private PasswordTransformationMethod transformation;

	/**
	 * Attached to every box after the first and to the row itself.
	 */
	private View.OnClickListener clickListener = new PasswordClickListener(this);

	private TextWatcher textWatcher = new PasswordTextWatcher(this);

	@Deprecated
	private OnKeyListener keyListener = new BackspaceKeyListener(this);

	ImeDelBugFixedEditText.DeleteCallback deleteListener = new DeleteKeyListener(this);

	ImeDelBugFixedEditText inputView;

	/**
	 * One single-character string per box, null when that box is empty. Its length is fixed at
	 * passwordLength by initAttributes.
	 */
	String[] passwordArray;

	TextView[] textViews;
	// 使用构造方法形参不同实现重载
	public GridPasswordView(Context context) {
		this(context, null);
	}
	
	public GridPasswordView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public GridPasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		// Attributes must be read before initView, which needs the mask, colours, sizes and both
		// arrays.
		initAttributes(context, attrs, defStyle);
		initView(context);
	}
	
	/**
	 * 获取属性
	 */
	private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.GridPasswordView,
                defStyle, 0);

		// 获取文字颜色
		textColor = arr.getColorStateList(0);
		if (textColor == null) {
			textColor = ColorStateList.valueOf(getResources().getColor(
					android.R.color.primary_text_light));
		}
		// Arrives in pixels and is turned back into sp for setTextSize; e.g. 48px at scaledDensity
		// 3 becomes 16. -1 means the attribute is absent and keeps the default of 16.
		int textSize = arr.getDimensionPixelSize(1, -1);
		if (textSize != -1) {
			this.textSize = Math.round(textSize / context.getResources().getDisplayMetrics().scaledDensity);
		}
		// 获取边框宽度
		dividerWidth = (int) arr.getDimension(4,
				DensityUtil.dp2px(getContext(), 1));
		// 获取边框颜色（分割线也会使用该颜色）
		borderColor = arr.getColor(2, DEFAULT_LINE_COLOR);
		// 获取背景的颜色
		fillColor = arr.getColor(3, DEFAULT_BACKGROUND_COLOR);
		// 获取分割线的图片（若没，则使用颜色）
		dividerDrawable = arr.getDrawable(2);
		// Falls back to a plain drawable in the border colour. The background built next uses
		// dividerWidth, borderColor and fillColor, so it must follow their reads.
		if (dividerDrawable == null) {
			dividerDrawable = new ColorDrawable(borderColor);
		}
		// 获取背景图片
		backgroundDrawable = createBackground();
		// 密码长度
		passwordLength = arr.getInt(5,
                DEFAULT_LENGTH);
		// 输入掩码
		mask = arr.getString(6);
		// An empty mask string also falls back to the default dot.
		if (TextUtils.isEmpty(mask)) {
			mask = DEFAULT_MASK;
		}
		// 输入模式
		inputType = arr.getInt(7, 0);
		// The arrays below depend on passwordLength, which was read above.
		arr.recycle();
		
		// 保存每一个密码框的密码
		passwordArray = new String[passwordLength];
		// 保存输入框
		textViews = new TextView[passwordLength];
	}
	
	/**
	 * 初始化布局
	 */
	private void initView(Context context) {

		// Goes through super because this class overrides every background setter to do nothing,
		// so only this bordered background is ever applied.
		super.setBackgroundDrawable(backgroundDrawable);
		// 不使用LinearLayout自带的分割线
		setShowDividers(SHOW_DIVIDER_NONE);
		// 设置布局方向为水平
		setOrientation(LinearLayout.HORIZONTAL);
		// 装换密码
		transformation = new PasswordMaskTransformation(mask);
		// 初始化每个密码块
		inflateViews(context);
	}
	
	private void inflateViews(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.gridpasswordview, this);
		
		// The inflated layout must hold a view with id inputView of this EditText subclass, or the
		// cast fails. It becomes the first box and the one carrying the text watcher and delete
		// callback.
		inputView = (ImeDelBugFixedEditText) findViewById(R.id.inputView);
		inputView.setMaxEms(passwordLength);
		inputView.addTextChangedListener(textWatcher);
		inputView.setOnDeleteListener(deleteListener);
		
		applyTextStyle(inputView);
		
		textViews[0] = inputView;
		
		// Adds a divider and then a box for each remaining position. A length of 6 gives 5
		// dividers and 5 text views after inputView; a length of 1 adds none.
		for (int i = 1; i < passwordLength; i++) {
			View divider = (View) inflater.inflate(R.layout.divider, null);
			// Dividers take a fixed width of dividerWidth, while the added boxes share the
			// leftover width through weight 1.
			LayoutParams params = new LayoutParams(dividerWidth, LayoutParams.MATCH_PARENT);	
			divider.setBackgroundDrawable(dividerDrawable);	
			addView(divider, params);	
			// 添加到布局（TextView）
			TextView textView = (TextView) inflater.inflate(R.layout.textview, null);
			textView.setOnClickListener(clickListener);
			applyTextStyle(textView);
			//权重设置为1，占据剩余空间
			addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			textViews[i] = textView;
		}
		
		setOnClickListener(clickListener);
	}
	
	private void applyTextStyle(TextView textView) {
		if (textColor != null) {
			textView.setTextColor(textColor);
		}
		textView.setTextSize(textSize);
		int defaultInputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
		// Maps the inputType attribute: 1 is text password, 2 is visible text password, 3 is web
		// password, and anything else keeps the numeric password.
		switch (inputType) {
		case 1:
			defaultInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
			break;
		case 2:
			defaultInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
			break;
		case 3:
			defaultInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
			break;
		default:
			break;
		}
		textView.setInputType(defaultInputType);
		// Every box draws through the same transformation instance, so setPasswordVisible can
		// switch them all together.
		textView.setTransformationMethod(transformation);
	}
	
	/**
	 * 设置样式
	 */
	private GradientDrawable createBackground() {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(fillColor);
		drawable.setStroke(dividerWidth, borderColor);
		return drawable;
	}
	
	/**
	 * 展示软键盘
	 */
	final void showKeyboard() {
		// Focus is requested before asking the input method service, since showSoftInput acts on
		// the focused view.
		inputView.setFocusable(true);
		inputView.setFocusableInTouchMode(true);
		inputView.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
	}
	
	/**
	 * 每一次输入或删除都需要调用回调函数反馈给用户
	 */
	final void notifyListener() {
		// With no listener set, the password is not even built.
		if(passwordListener != null) {
			String pwd = getPassword();
			//发生改变回调监听
			passwordListener.onPasswordChanged(pwd);
			//输入完成，监听回调
			if(pwd.length() == passwordLength) {
				// Runs after onPasswordChanged in the same call; e.g. with length 6, the sixth
				// character triggers both. getPassword skips empty boxes, so a gap keeps the
				// length short.
				passwordListener.onInputComplete(pwd);
			}
		}
	}

	/**
	 * 存储值
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		state.putParcelable("instanceState", super.onSaveInstanceState());
		// Only the characters are saved; styling and visibility come from the attributes when the
		// view is rebuilt.
		state.putStringArray("passwordArr", passwordArray);
		return state;
	}
	
	/**
	 * 恢复(优化)
	 */
	@Override
	protected void onRestoreInstanceState(Parcelable state) {
        Parcelable superState = state;
		if(state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			passwordArray = bundle.getStringArray("passwordArr");
			superState = bundle.getParcelable("instanceState");
			
			//简单做法(移除监听->set值->添加监听)
			inputView.removeTextChangedListener(textWatcher);
			// Redraws the boxes from the restored array with the watcher detached, so setting text
			// on inputView is not reported as typing. getPassword runs before setPassword clears
			// the array, so the restored characters survive.
			setPassword(getPassword());
			inputView.addTextChangedListener(textWatcher);
		}
		super.onRestoreInstanceState(superState);
	}

	/**
	 * 显示错误信息
	 */
	private void showError(String message) {
		inputView.setError(message);
	}

	@Override
	public void setBackgroundColor(int color) {
	}

	@Override
	public void setBackgroundResource(int resid) {
	}

	@Override
	public void setBackground(Drawable background) {
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
	}

	@Override
	public String getPassword() {
		// Joins non-null entries in order and skips gaps; e.g. ["1", null, "3"] gives "13".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < passwordArray.length; i++) {
			if(passwordArray[i] != null) {
				sb.append(passwordArray[i]);
			}
		}
		return sb.toString();
	}

	@Override
	public void clear() {
		// Empties both the array and every box, inputView included.
		for (int i = 0; i < passwordArray.length; i++) {
			passwordArray[i] = null;
			textViews[i].setText(null);
		}
	}

	@Override
	public void setPassword(String password) {
		clear();
		// Null or empty input leaves all boxes cleared.
		if(TextUtils.isEmpty(password)) {
			return;
		}
		char[] arr = password.toCharArray();
		for (int i = 0; i < arr.length; i++) {
			// Characters beyond passwordLength are dropped; e.g. "12345678" with length 6 keeps
			// "123456".
			if(i < passwordArray.length) {
				passwordArray[i] = new StringBuilder(String.valueOf(arr[i])).toString();
				textViews[i].setText(passwordArray[i]);
			}else {
				return;
			}
		}
	}

	@Override
	public void setPasswordVisible(boolean visible) {
		for (TextView textView : textViews) {
			// A null transformation shows the plain characters.
			textView.setTransformationMethod(visible ? null : transformation);
			if(textView instanceof EditText) {
				EditText et = (EditText) textView;
				// Moves inputView's cursor to the end after the transformation change.
				et.setSelection(et.getText().length());
			}
		}
	}

	@Override
	public void refresh() {
		// Visibility is judged from the first box only.
		setPasswordVisible(!isPasswordVisible());
	}
	
	private boolean isPasswordVisible() {
		return textViews[0].getTransformationMethod() == null;
	}

	@Override
	public void setPasswordListener(PasswordListener callback) {
		this.passwordListener = callback;
	}

	@Override
	public void setInputType(PasswordInputType inputType) {
		int defaultInputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
		// setInputType on a TextView can reset its transformation method, so the current
		// visibility is captured first and reapplied at the end.
		final boolean visible = isPasswordVisible();
		switch (inputType) {
			case TEXT:
				defaultInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
				break;
			case TEXTVISIBLE:
				defaultInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
				break;
			case TEXTWEB:
				defaultInputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
				break;
			default:
				break;
		}
		for (TextView textView : textViews) {
			textView.setInputType(defaultInputType);
		}
		setPasswordVisible(visible);
	}

}
