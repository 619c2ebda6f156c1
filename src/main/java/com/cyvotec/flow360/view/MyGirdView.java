/*
 * A GridView that measures its height against a very large AT_MOST limit, so it takes the full
 * height of all its rows.
 */
package com.cyvotec.flow360.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGirdView extends GridView{


	public MyGirdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGirdView(Context context) {
		super(context);
	}
	public MyGirdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	//重写onMeasure，高度按全部内容展开
	@Override  
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
		// Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec, whose top two bits
		// hold the mode; AT_MOST lets the grid report its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  
				MeasureSpec.AT_MOST );  
		super.onMeasure(widthMeasureSpec, expandSpec);  

	}
}
