/*
 * Handles taps on a red-envelope list by opening a browser on the tapped item's URL. If the item's
 * bitrate is 2 and shareTwoFlag is non-zero, the user goes through a share step first. Every list,
 * URL prefix, flag and counter it reads belongs to host.owner, so that object must be filled
 * before taps arrive.
 */
package com.cyvotec.flow360.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

class HostItemClickListener implements AdapterView.OnItemClickListener {
    final LuckyHandler host;

    HostItemClickListener(LuckyHandler host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Log.d("",""+host.owner.savedValue);
        // Position 0 maps to no item. The list index is position minus one, so position 3 reads
        // redEnvelopes.get(2).
        if (position - 1 >= 0) {

            if (host.owner.redEnvelopes.get(position - 1).getBitrate() == 2) {
                if (host.owner.shareTwoFlag == 0) {
                    Intent broser = IntentFactory.createBrowserIntent(host.owner.taoKouLingUrl + host.owner.redEnvelopes.get(position - 1).getCodec(), 0);
                    broser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    host.owner.context.startActivity(broser);
                } else {
                    String url = host.owner.taoKouLingUrl + host.owner.redEnvelopes.get(position - 1).getCodec();
                    String resultTitle = host.owner.redEnvelopes.get(position - 1).getEpisodeTitle();
                    // This flag is stored in the property_name store under the shareEveryDay key.
                    // The toast below appears only while the flag is unset, and is skipped on
                    // later taps once true is stored.
                    boolean isShared = PreferenceStore.getBoolean2(host.owner.context, "property_name", host.owner.shareEveryDay, false);
                    if (!isShared) {
                        ToastUtil.show(host.owner.context,
                                "当天需分享2次即可无限制抢红包");
                        PreferenceStore.putBoolean(host.owner.context, "property_name", host.owner.shareEveryDay, true);
                    }
                    // A savedValue above 1 goes straight to the browser. 0 and 1 share with
                    // different message texts. A negative value matches neither branch, so the tap
                    // does nothing.
                    if (host.owner.savedValue > 1) {
                        Intent broser = IntentFactory.createBrowserIntent(url, 0);
                        broser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        host.owner.context.startActivity(broser);

                    } else {
                        if (host.owner.savedValue == 0) {
                            host.owner.performShare(url);
                            host.owner.shareHelper.share(resultTitle, "你咻咻…………", url);
                        } else if (host.owner.savedValue == 1) {
                            host.owner.performShare(url);
                            host.owner.shareHelper.share(resultTitle, "我嗨嗨…………", url);
                        }
                    }
                }
            } else {
                // Items with any bitrate other than 2 open the browser directly, whatever the
                // share flags say.
                Intent broser = IntentFactory.createBrowserIntent(host.owner.taoKouLingUrl + host.owner.redEnvelopes.get(position - 1).getCodec(), 0);
                broser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                host.owner.context.startActivity(broser);
            }
        }
    }

}
