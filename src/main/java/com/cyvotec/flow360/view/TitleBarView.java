package com.cyvotec.flow360.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;

/**
 * 标题栏：返回文字（goBackText）和标题（text）。
 */
public class TitleBarView extends LinearLayout {

	protected Context context;

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
		((TextView) findViewById(R.id.txtTitle)).setText(a.getString(R.styleable.TitleBarView_text));
		String back = a.getString(R.styleable.TitleBarView_goBackText);
		if (back != null) {
			((TextView) findViewById(R.id.txtGoBack)).setText(back);
		}
		a.recycle();
		findViewById(R.id.rel_txtGoBack).setOnClickListener(new TitleBarBackListener(this));
	}
}
