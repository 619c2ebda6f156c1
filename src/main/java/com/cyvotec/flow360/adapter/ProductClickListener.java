/*
 * Opens the TrafficBuy screen for one product when its grid cell is tapped. It then records an
 * analytics event for the section the tap came from.
 */
package com.cyvotec.flow360.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvotec.flow360.activity.TrafficBuy;
import com.cyvotec.flow360.model.SyncRecord;

import java.util.HashMap;
import java.util.Map;

class ProductClickListener implements View.OnClickListener {
	
	private SyncRecord product;
	private Context context;
	private boolean hideNextActivity;
	private int fromTraffic;

	public ProductClickListener(Context context, SyncRecord product, boolean hideNextActivity, int fromTraffic) {
		this.context = context;
		this.product = product;
		this.hideNextActivity = hideNextActivity;
		this.fromTraffic = fromTraffic;
	}

	@Override
	public void onClick(View v) {
		Map<String, String> map = new HashMap<String, String>();
		Intent intent = new Intent(context, TrafficBuy.class);
		Bundle b = new Bundle();
		// The product is passed as a Serializable under "product", together with the
		// ifHideNextActivity flag and a fixed productnew extra.
		b.putSerializable("product", product);
		b.putBoolean("ifHideNextActivity", hideNextActivity);
		intent.putExtra("productnew", "productnew");
		intent.putExtras(b);
		context.startActivity(intent);
		
		// A fromTraffic value of 1 logs the traffic-card recommendation event; any other value,
		// including 0, logs the phone-card one.
		if (fromTraffic==1) {
			map.put("MyFragmetNaviHome_traffic_TJ", "主页面_流量卡专区_推荐");
			com.umeng.analytics.MobclickAgent.onEvent(context, "MyFragmetNaviHome_traffic_TJ", map);
		} else {
			map.put("MyFragmetNaviHome_phone_TJ", "主页面_话费卡专区_推荐");
			com.umeng.analytics.MobclickAgent.onEvent(context, "MyFragmetNaviHome_phone_TJ", map);
		}
	}
}
