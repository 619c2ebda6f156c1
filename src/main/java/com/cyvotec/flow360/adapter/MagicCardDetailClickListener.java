/*
 * Opens a card's detail page when a row's background is tapped. It stores the tapped card's
 * getPageWidth in preferences under clickmagiccardid, then opens the configured detail URL in a
 * browser intent and logs an analytics event. The value is saved before the page opens, so it is
 * already there when that page is shown.
 */
package com.cyvotec.flow360.adapter;

import android.content.Intent;
import android.view.View;

import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.common.ResourceProvider;
import com.cyvotec.flow360.model.ConfigKey;
import com.cyvotec.flow360.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class MagicCardDetailClickListener implements View.OnClickListener {

	private final int position;

	final MagicCardAdapter adapter;

	MagicCardDetailClickListener(MagicCardAdapter magicCardAdapter, int position) {
		this.adapter = magicCardAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		ResourceProvider provider = ResourceProvider
				.getInstance(this.adapter.context);
		String flowpackageUrl = provider
				.getUrl(ConfigKey.MAGICCARDDETEIL_URL);
		PreferenceStore.putInt(this.adapter.context, "property_name",
				"clickmagiccardid", this.adapter.cards.get(this.position).getPageWidth());
		Intent i = IntentFactory.createBrowserIntent(flowpackageUrl, 1);
		// FLAG_ACTIVITY_NEW_TASK is added because the adapter's context is not guaranteed to be an
		// Activity, and Android requires this flag to start an activity from any other context.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.adapter.context.startActivity(i);
		// The event id and one attribute are sent to the Umeng analytics agent each time a card's
		// details are opened.
		Map<String, String> map = new HashMap<String, String>();
		map.put("MyMagicCard_shuoming", "我的魔法卡_说明");
		MobclickAgent.onEvent(this.adapter.context, "MyMagicCard_shuoming", map);
	}
}
