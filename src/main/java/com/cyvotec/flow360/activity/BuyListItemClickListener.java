/*
 * Handles a pick in TrafficBuyList's buy-type popup. It switches the shared static product type
 * and card type, reloads default amounts and saved selections, and shows or hides the usage rows.
 * It then clears the size selection, asks the list's handler to refresh, and closes the popup.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyvotec.flow360.api.TrafficDataDao;

import java.util.HashMap;
import java.util.Map;

class BuyListItemClickListener implements OnItemClickListener
{
	private final String[] items;
	final TrafficBuyList list;

	BuyListItemClickListener(TrafficBuyList list,
			String[] items)
	{
		this.list = list;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View v,
			int paramInt, long paramLong)
	{
		this.list.selectMYText.setText(this.items[paramInt]);
		this.list.selectMYText.setTypeface(WelcomeActivity.fontTypeface);
		// Items are matched by their text: "买流量" selects type 1 with card type "kqll", and "买话费"
		// selects type 2 with "kqhf". Any other text skips both branches and runs only the shared
		// reset below.
		if ("买流量".equals(this.items[paramInt]))
		{

			TrafficBuyList.selectedType = 1;
			// selectedType must be set before this call because it is the argument; the returned
			// value is not used here.
			TrafficDataDao.getDefaultAmounts(this.list,
					TrafficBuyList.selectedType);
			this.list.loadSavedSelections();
			TrafficBuyList.buyCardType = "kqll";
			// Message 700 is queued before message 100 below, so the list's handler sees them in
			// that order.
			Message.obtain(this.list.handler, 700).sendToTarget();
			// The usage rows only apply to traffic.
			this.list.useAgeText.setVisibility(View.VISIBLE);
			this.list.useLayout.setVisibility(View.VISIBLE);
		} else
		{
			if ("买话费".equals(this.items[paramInt]))
			{
				TrafficBuyList.selectedType = 2;
				TrafficDataDao.getDefaultAmounts(this.list,
						TrafficBuyList.selectedType);
				this.list.loadSavedSelections();
				TrafficBuyList.buyCardType = "kqhf";
				Message.obtain(this.list.handler, 700).sendToTarget();
				// Hides the usage rows for phone credit.
				this.list.useAgeText.setVisibility(View.GONE);
				this.list.useLayout.setVisibility(View.GONE);

				Map<String, String> map = new HashMap<String, String>();
				map.put("TrafficBuyList_hqhf", "购买页面：选择话费");
				com.umeng.analytics.MobclickAgent.onEvent((Context)this.list, "TrafficBuyList_hqhf", map);

			}
		}

		// Runs on every pick: the static size map is emptied and its badge hidden, so no size
		// chosen under the previous type stays selected.
		TrafficBuyList.sizeSelectMap.clear();
		this.list.sizeBadge.setVisibility(View.GONE);
		Message.obtain(this.list.handler, 100).sendToTarget();
		this.list.monthPopup.dismiss();
	}
}
