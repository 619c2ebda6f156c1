/*
 * Applies the same tap rules as the host-based listener but reads everything straight from the
 * fragment it was built with. A tap opens a browser on taoKouLingUrl plus the item's codec. When
 * the item's bitrate is 2 and shareTwoFlag is non-zero, savedValue decides between the browser and
 * a share. The fragment's redEnvelopes must already hold an entry for each row after the first.
 */
package com.cyvotec.flow360.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

class LuckyItemClickListener implements AdapterView.OnItemClickListener {
    final MyFragmetNaviLucky fragment;

    LuckyItemClickListener(MyFragmetNaviLucky context) {
        this.fragment = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Log.d("",""+fragment.savedValue);
        // The list index is position minus one, so the first row (position 0) triggers nothing and
        // position 1 reads item 0.
        if (position - 1 >= 0) {

            if (fragment.redEnvelopes.get(position - 1).getBitrate() == 2) {
                if (fragment.shareTwoFlag == 0) {
                    Intent broser = IntentFactory.createBrowserIntent(fragment.taoKouLingUrl + fragment.redEnvelopes.get(position - 1).getCodec(), 0);
                    broser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.context.startActivity(broser);
                } else {
                    String resultTitle = fragment.redEnvelopes.get(position - 1).getEpisodeTitle();
                    // The toast below shows while the shareEveryDay flag in the property_name
                    // store is false; the code then stores true, so it appears once per key.
                    boolean isShared = PreferenceStore.getBoolean2(fragment.context, "property_name", fragment.shareEveryDay, false);
                    if (!isShared) {
                        ToastUtil.show(fragment.context,
                                "当天需分享2次即可无限制抢红包");
                        PreferenceStore.putBoolean(fragment.context, "property_name", fragment.shareEveryDay, true);
                    }
                    // For example, savedValue 2 opens the browser, 0 shares with one text and 1
                    // with another. A negative value falls through both branches and the tap has
                    // no effect.
                    if (fragment.savedValue > 1) {
                        Intent broser = IntentFactory.createBrowserIntent(fragment.taoKouLingUrl + fragment.redEnvelopes.get(position - 1).getCodec(), 0);
                        broser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        fragment.context.startActivity(broser);
                    } else {
                        if (fragment.savedValue == 0) {
                            // performShare runs before shareHelper.share. Both get the same URL,
                            // rebuilt from taoKouLingUrl plus the item's codec.
                            fragment.performShare(fragment.taoKouLingUrl + fragment.redEnvelopes.get(position - 1).getCodec());
                            fragment.shareHelper.share(resultTitle, "你咻咻…………",
                                    fragment.taoKouLingUrl + fragment.redEnvelopes.get(position - 1).getCodec());
                        } else if (fragment.savedValue == 1) {
                            fragment.performShare(fragment.taoKouLingUrl + fragment.redEnvelopes.get(position - 1).getCodec());
                            fragment.shareHelper.share(resultTitle, "我嗨嗨…………",
                                    fragment.taoKouLingUrl + fragment.redEnvelopes.get(position - 1).getCodec());
                        }
                    }
                }
            } else {
                Intent broser = IntentFactory.createBrowserIntent(fragment.taoKouLingUrl + fragment.redEnvelopes.get(position - 1).getCodec(), 0);
                broser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.context.startActivity(broser);
            }
        }
    }

}
