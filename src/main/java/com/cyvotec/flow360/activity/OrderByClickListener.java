/*
 * Handles a pick in TrafficBuyList's sort-order popup. It shows the chosen label in red with the
 * shared font and caches it in the static unusedSelection. Products are reloaded only when
 * saveSelectionIfChanged returns true for the "key_orser_by" key.
 */
package com.cyvotec.flow360.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyvotec.flow360.R;

class OrderByClickListener implements OnItemClickListener
{
	private final String[] items;
	final TrafficBuyList list;

	OrderByClickListener(TrafficBuyList list,
			String[] items)
	{
		this.list = list;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int paramInt,
			long arg3)

	{
		this.list.orderByText.setText(items[paramInt]);
		this.list.orderByText
				.setTypeface(WelcomeActivity.fontTypeface);
		TrafficBuyList.unusedSelection = items[paramInt];//缓存当前选择
		this.list.orderByText.setTextColor(list.getResources().getColor(R.color.red));
		if (list.saveSelectionIfChanged(items[paramInt], "key_orser_by"))
		{
			Log.d("LY", "item_tv_order_by[arg2]:" + items[paramInt]);
			// When saveSelectionIfChanged returns false nothing is reloaded, but the popup below
			// still closes.
			this.list.refreshProducts(false);
		}
		this.list.orderByPopup.dismiss();
	}
}
