/*
 * Handles clicks on a card's rules entry. It shows the adapter's progress callback, records an
 * analytics event, and then starts CardFetchTask for the stored position on a new thread.
 */
package com.cyvotec.flow360.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class CardRuleClickListener implements View.OnClickListener {

	private final int position;
	final MyTrafficCardAdapter owner;

	CardRuleClickListener(MyTrafficCardAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		Map<String, String> map = new HashMap<String, String>();
	    owner.callback.show(owner.context);
	    map.put("Mycard_cardshuoming", "我的流量卷_卡券说明对话框");
	    com.umeng.analytics.MobclickAgent.onEvent(owner.context, "Mycard_cardshuoming", map);
	    // The result comes back later through the adapter's messageHandler as 1701 or 1702.
	    new Thread(new CardFetchTask(this, position)).start();
	}
}
