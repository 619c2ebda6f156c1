/*
 * Binds sort-order rows like a plain SimpleAdapter, but once text is set on the tv_pop_order_by
 * view it applies the shared WelcomeActivity.fontTypeface; other text views keep their style.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyvotec.flow360.R;

import java.util.List;
import java.util.Map;

class OrderByAdapter extends SimpleAdapter
{
	final TrafficBuyList list;

	OrderByAdapter(TrafficBuyList list,Context context,
			List<? extends Map<String, ?>> paramList, int paramInt,
			String[] paramArrayOfString, int[] paramArrayOfInt)
	{
		super(context, paramList, paramInt, paramArrayOfString,
				paramArrayOfInt);
		this.list = list;
	}

	@Override
	public void setViewText(TextView paramTextView, String paramString)
	{
		// Super binds the text first, so the typeface is applied to text that is already set.
		super.setViewText(paramTextView, paramString);
		if ((paramTextView.getId() == R.id.tv_pop_order_by))
		 paramTextView.setTypeface(WelcomeActivity.fontTypeface);
	}
}
