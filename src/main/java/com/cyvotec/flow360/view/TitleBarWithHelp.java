package com.cyvotec.flow360.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;

/**
 * 标题栏：返回、标题（titleTextWithHelp）和按标题跳转的帮助按钮。
 */
public class TitleBarWithHelp extends LinearLayout {

	protected Context context;
	String title;

	public TitleBarWithHelp(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.title_bar_with_help, this, true);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarViewWithHelp);
		title = a.getString(R.styleable.TitleBarViewWithHelp_titleTextWithHelp);
		a.recycle();
		if (title == null) {
			title = "";
		}
		((TextView) findViewById(R.id.tv_titleText)).setText(title);
		findViewById(R.id.lin_imgGoBack).setOnClickListener(new TitleBarHelpBackListener(this));
		findViewById(R.id.imgHelp).setOnClickListener(new TitleBarHelpNavListener(this));
	}
}
