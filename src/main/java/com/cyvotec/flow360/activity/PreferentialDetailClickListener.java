/*
 * Opens PreferentialDetailsActivity with a "url" extra built by appending the product's
 * preferential id directly to the configured preferential-detail base URL, with no separator
 * added, then logs an analytics event whose value is empty.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;

import com.cyvotec.flow360.common.ResourceProvider;
import com.cyvotec.flow360.model.ConfigKey;

// 打开优惠详情页面
class PreferentialDetailClickListener implements View.OnClickListener
{
    final TrafficBuy owner;

    PreferentialDetailClickListener(TrafficBuy owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(owner, PreferentialDetailsActivity.class);
        intent.putExtra("url", ResourceProvider.getInstance(owner).getUrl(ConfigKey.PREFERENTIAL_DETAIL_URL) + owner.product.getPreferentialId());
        owner.startActivity(intent);
        owner.extraParams.put("TrafficBuy_youhui", "");
        com.umeng.analytics.MobclickAgent.onEvent(owner, "TrafficBuy_youhui", owner.extraParams);
    }
}
