package com.cyvotec.flow360.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvotec.flow360.R;

/**
 * 两个按钮（返回、右边）的标题栏，用法同 TitleBarWithHome。
 */
public class TitleBarViewForTwoButton extends TitleBarWithHome {

	public TitleBarViewForTwoButton(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.title_bar_for_two_button);
	}
}
