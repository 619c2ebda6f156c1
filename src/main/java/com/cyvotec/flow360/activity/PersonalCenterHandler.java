/*
 * Updates the personal center screen when message 901 arrives, which PersonalCenterLoader sends
 * after its server calls. It dismisses loadingHelper, calls refreshState, and loads the avatar URL
 * from userInfo into avatarImage, passing R.drawable.fav_default. It then shows the balance, user
 * name and phone number from userInfo. Other codes are ignored.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.ImageLoaderHolder;

class PersonalCenterHandler extends Handler {
    final PersonalCenterActivity activity;

    PersonalCenterHandler(final PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message){
        switch (message.what) {
            case 901:
                activity.loadingHelper.dismiss();
                activity.refreshState();
                System.out.println("url:--"+activity.userInfo.getAvatarUrl());
                ImageLoaderHolder.ImageLoader
                        .getInstance(activity, activity.getString(R.string.cache_dir))
                        .displayImage(activity.userInfo.getAvatarUrl(),
                                activity.avatarImage, 0, R.drawable.fav_default,
                                false);

                // 901 also arrives after a loader timeout, so these reads use whatever userInfo
                // holds at that point.
                activity.balanceText.setText(activity.userInfo.getBalance());
                activity.userNameText.setText(activity.userInfo.getUserName());
                activity.userTelText.setText(activity.userInfo.getTel());
                break;
        }
    }
}
