/*
 * Flips the recharge-now checkbox by hand on each click and sends an analytics event named for the
 * new state: TrafficBuy_checkBox_N when it becomes unchecked, TrafficBuy_checkBox_Y when it
 * becomes checked. Each event first adds its own key to the page's shared extraParams map.
 */
package com.cyvotec.flow360.activity;

import android.view.View;

// 切换"立即充值"的选中状态
class CheckBoxClickListener implements View.OnClickListener
{
    final TrafficBuy owner;

    CheckBoxClickListener(TrafficBuy owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        if(owner.useWayCheckBox.isChecked())
        {
            owner.useWayCheckBox.setChecked(false);

            owner.extraParams.put("TrafficBuy_checkBox_N", "买流量页面_没有选中立即充值");
            com.umeng.analytics.MobclickAgent.onEvent(owner, "TrafficBuy_checkBox_N", owner.extraParams);
        }
        else
        {
            owner.useWayCheckBox.setChecked(true);

            owner.extraParams.put("TrafficBuy_checkBox_Y", "买流量页面_选中立即充值");
            com.umeng.analytics.MobclickAgent.onEvent(owner, "TrafficBuy_checkBox_Y", owner.extraParams);
        }
    }
}
