/*
 * Handles a pick in TrafficSell's type popup by matching the item text. It sets the static
 * sellCardType and sellTypeIndex and then reloads the data; choosing phone credit also logs an
 * analytics event.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.HashMap;
import java.util.Map;

class SellTypeClickListener implements OnItemClickListener {
	private final String[] items;
	final TrafficSell sell;

	SellTypeClickListener(TrafficSell sell,
			String[] items) {
		this.sell = sell;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int paramInt,
			long arg3) {
		this.sell.typeText.setText(this.items[paramInt]);
		// "卖流量" gives "kqll" and index 1, and "卖话费" gives "kqhf" and index 2. Any other text only
		// updates the label before the popup closes.
		if ("卖流量".equals(this.items[paramInt])) {
			TrafficSell.sellCardType = "kqll";
			TrafficSell.sellTypeIndex = 1;
			// The statics are set first because SellHandler reads TrafficSell.sellCardType and
			// sellTypeIndex when it rebuilds the list.
			this.sell.reloadData();
		} else if ("卖话费".equals(this.items[paramInt])) {

			Map<String, String> map = new HashMap<String, String>();
			map.put("TrafficSell_hqhf", "出售卡卷页面:卖话费(主页过来)");
			com.umeng.analytics.MobclickAgent.onEvent((Context) this.sell, "TrafficSell_hqhf", map);

			TrafficSell.sellCardType = "kqhf";
			TrafficSell.sellTypeIndex = 2;
			this.sell.reloadData();
		}
		this.sell.typePopup.dismiss();
	}
}
