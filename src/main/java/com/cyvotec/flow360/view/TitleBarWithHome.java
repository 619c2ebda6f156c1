package com.cyvotec.flow360.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;

/**
 * 标题栏：左边返回（默认关闭当前界面），中间标题，右边可点的文字或图标。
 * 布局属性 titleTextWithHome、rightTextWithHome、rightIconBackgroundWithHome。
 */
public class TitleBarWithHome extends LinearLayout {

	protected Context context;
	private TextView titleText;
	private View backView;
	private View rightLayout;

	public TitleBarWithHome(Context context, AttributeSet attrs) {
		this(context, attrs, R.layout.title_bar_with_home);
	}

	TitleBarWithHome(Context context, AttributeSet attrs, int layoutId) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(layoutId, this, true);
		titleText = (TextView) findViewById(R.id.tv_titlepage);
		backView = findViewById(R.id.lin_imgGoBack);
		rightLayout = findViewById(R.id.layout_rightText);
		TextView rightText = (TextView) findViewById(R.id.tv_rightText);
		ImageView rightIcon = (ImageView) findViewById(R.id.img_RightImg);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarViewWithHome);
		titleText.setText(a.getString(R.styleable.TitleBarViewWithHome_titleTextWithHome));
		String right = a.getString(R.styleable.TitleBarViewWithHome_rightTextWithHome);
		if (right != null) {
			rightText.setText(right);
			rightText.setVisibility(View.VISIBLE);
		}
		Drawable icon = a.getDrawable(R.styleable.TitleBarViewWithHome_rightIconBackgroundWithHome);
		if (icon != null) {
			rightIcon.setImageDrawable(icon);
			rightIcon.setVisibility(View.VISIBLE);
		}
		a.recycle();

		backView.setOnClickListener(new TitleBarHomeBackListener(this));
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setGoBackClickListener(View.OnClickListener listener) {
		backView.setOnClickListener(listener);
	}

	public void setRightClickListener(View.OnClickListener listener) {
		rightLayout.setOnClickListener(listener);
	}
}
