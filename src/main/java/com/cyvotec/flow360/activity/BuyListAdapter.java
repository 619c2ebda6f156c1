/*
 * Binds list rows like a plain SimpleAdapter, but once text is set on a tv_pop_operators or
 * tv_pop_operators_more view it applies the shared WelcomeActivity.fontTypeface.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.cyvotec.flow360.R;

import java.util.List;
import java.util.Map;

class BuyListAdapter extends SimpleAdapter
{
	final TrafficBuyList list;

	BuyListAdapter(TrafficBuyList list,Context context,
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
		// Super binds the text first, and only then is the typeface applied to those two ids;
		// every other text view keeps its own style.
		super.setViewText(paramTextView, paramString);
		if ((paramTextView.getId() == R.id.tv_pop_operators)
				|| (paramTextView.getId() == R.id.tv_pop_operators_more))
			paramTextView.setTypeface(WelcomeActivity.fontTypeface);
	}
}
