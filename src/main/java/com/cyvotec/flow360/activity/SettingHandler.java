/*
 * Applies the result of BindAccountRunnable on the settings screen. Both codes close the progress
 * dialog. Code 1501 also reloads the stored user info and redraws the three binding labels.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.api.TrafficDataDao;

class SettingHandler extends Handler {

    final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case Message_third_party_account_bind_success:
                activity.progressHelper.dismiss();

                TrafficDataDao.getUserInfo(activity, activity.uuid).getQqBindId();
                // The user info is reloaded from TrafficDataDao instead of being read from the
                // message, so the labels show what is stored locally when this case runs.
                activity.userInfo = TrafficDataDao.getUserInfo(activity, activity.uuid);

                activity.qqOpenId = activity.userInfo.getQqBindId();
                activity.weixinOpenId = activity.userInfo.getWeixinBindId();
                activity.sinaOpenId = activity.userInfo.getSinaBindId();

                // An empty id counts as unbound and shows 未绑定; any other value shows 已绑定. The same
                // rule is applied to the weixin and sina ids below.
                if (activity.qqOpenId.equals("")) {
                    activity.qqStatusText.setText("未绑定");
                } else {
                    activity.qqStatusText.setText("已绑定");
                }

                if (activity.weixinOpenId.equals("")) {
                    activity.weixinStatusText.setText("未绑定");
                } else {
                    activity.weixinStatusText.setText("已绑定");
                }

                if (activity.sinaOpenId.equals("")) {
                    activity.sinaStatusText.setText("未绑定");
                } else {
                    activity.sinaStatusText.setText("已绑定");
                }
                break;

            case Message_third_party_account_bind_failure:
                activity.progressHelper.dismiss();
                break;
        }

    }

    private static final int Message_third_party_account_bind_success = 1501;
    private static final int Message_third_party_account_bind_failure = 1502;
}
