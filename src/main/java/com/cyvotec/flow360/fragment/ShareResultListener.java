/*
 * Reacts to the end of a share: on code 200 it counts the share for today and opens the shared
 * link in a browser; on any other code it reports failure.
 */
package com.cyvotec.flow360.fragment;

import android.content.Intent;
import android.util.Log;

import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {

    final MyFragmetNaviLucky owner;
    private final String shareUrl;

    ShareResultListener(MyFragmetNaviLucky owner, String shareUrl) {
        this.owner = owner;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        if (eCode == 200) {
            Log.d("FJP", "SHARE_MEDIA:" + platform);
            ToastUtil.show(owner.context, "分享完成！");
            // The date is fetched again on each success, so every share is stored under the key
            // for the day it completed.
            owner.timeKey = CommonUtils.getCurrentDate();
            // Example: a count of 1 becomes 2, which the count check in LuckyHandler then treats
            // as enough shares to open the browser directly.
            this.owner.savedValue += 1;
            PreferenceStore.putInt(owner.context, "property_name", owner.timeKey, owner.savedValue);
            Intent intent = IntentFactory.createBrowserIntent(shareUrl, 0);
            // Needed to start an activity from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.context.startActivity(intent);
        } else {
            ToastUtil.show(owner.context, "分享失败！");
        }
    }

}
