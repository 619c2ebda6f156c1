/*
 * Redraws the personal center when message 901 arrives: it refreshes the owner's data, loads the
 * head image and fills the balance, name, code, income and people count views.
 */
package com.cyvotec.flow360.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.ImageLoaderHolder.ImageLoader;

class PersonalCenterHandler extends Handler {

    final PersonalCenterNewFragment owner;

    PersonalCenterHandler(PersonalCenterNewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 901:
                owner.refreshData();
                Log.d("FJP", "url=" + owner.userInfo.getHeadImageUrl());
                // The loader is obtained with the cache_dir string and given the fav_default
                // drawable along with the head image URL and target view.
                ImageLoader.getInstance(owner.context, owner.context.getString(R.string.cache_dir))
                        .displayImage(
                                owner.userInfo.getHeadImageUrl(),
                                owner.headImage,
                                0,
                                R.drawable.fav_default,
                                false);

                // Numbers become text by string concatenation, and the balance gets the yuan
                // suffix.
                owner.balanceText.setText(owner.userInfo.getBalance() + "元");
                owner.userNameText.setText(owner.userInfo.getUserName());
                // Shows the recommend code, income and people count that the load task stored on
                // the owner.
                owner.commissionMonthText.setText(owner.recCode);
                owner.incomeText.setText(owner.moneyTotal + "");
                owner.peopleCountText.setText(owner.peopleCount + "");
                break;
            default:
                break;
        }
    }
}
