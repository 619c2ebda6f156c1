/*
 * Handles a tap on the card-description control: it calls the session's show with the page,
 * records an analytics event, then starts CardDescFetchTask on a new thread so the network request
 * stays off the UI thread.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

// 卡券说明
class CardDescClickListener implements View.OnClickListener
{
    final TrafficBuy owner;

    CardDescClickListener(TrafficBuy owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.userSession.show(owner);

        owner.extraParams.put("TrafficBuy_cardtext", "买流量页面_卡券说明");
        com.umeng.analytics.MobclickAgent.onEvent(owner, "TrafficBuy_cardtext", owner.extraParams);

        new Thread(new CardDescFetchTask(this)).start();
    }
}
