/*
 * Drives the red-envelope list screen from messages: 1 does the first fill, 2 and 3 end a pull
 * refresh, and 4 handles a tapped item by sharing it or opening it in a browser. For a tapped item
 * the choice depends on its bitrate value, the owner's shareTwoFlag and its share count, which the
 * share listener increments. Each fill builds a fresh adapter over the owner's list.
 */
package com.cyvotec.flow360.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.RedEnvelopePennyAdapter;
import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.common.ResourceProvider;
import com.cyvotec.flow360.model.ConfigKey;
import com.cyvotec.flow360.model.Episode;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

class LuckyHandler extends Handler {

    final MyFragmetNaviLucky owner;

    LuckyHandler(MyFragmetNaviLucky owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The list is reloaded before its size is read, so the empty check sees fresh
                // data.
                owner.loadRedEnvelopes();
                System.out.println("data_listredenvelopepenny.size:" + owner.redEnvelopes.size());
                // An empty list shows only the no-data layout; the adapter, selector and click
                // listener are then left as they were.
                if (owner.redEnvelopes.size() == 0) {
                    owner.haveDataLayout.setVisibility(View.GONE);
                    owner.noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.noDataLayout.setVisibility(View.GONE);
                    owner.haveDataLayout.setVisibility(View.VISIBLE);

                    // A new adapter wraps the reloaded list on every fill; it is also handed the
                    // owner's uuid and handler.
                    owner.redEnvelopeAdapter = new RedEnvelopePennyAdapter(owner.context, owner.redEnvelopes, owner.uuid, owner.handler);

                    owner.redEnvelopeList.setAdapter(owner.redEnvelopeAdapter);
                    // A cache color hint of 0 makes the list's scroll cache transparent.
                    owner.redEnvelopeList.setCacheColorHint(0);
                    owner.redEnvelopeList
                            .setSelector(owner.context.getResources().getDrawable(R.drawable.productlistview));

                    ResourceProvider provider =
                            ResourceProvider.getInstance(owner.context
                                    .getApplicationContext());
                    // The share link base is read once here and kept on the owner.
                    owner.taoKouLingUrl = provider.getUrl(ConfigKey.TAOKOULING_URL);

                    owner.redEnvelopeList.setOnItemClickListener(new HostItemClickListener(this));
                }
                break;

            case 2:
                // Auto-loading is enabled again on each successful pull refresh, before the data
                // is reloaded.
                owner.redEnvelopeList.setAutoLoadEnabled(true);
                owner.loadRedEnvelopes();
                owner.redEnvelopeAdapter = new RedEnvelopePennyAdapter(owner.context, owner.redEnvelopes, owner.uuid, owner.handler);
                owner.redEnvelopeList.setAdapter(owner.redEnvelopeAdapter);
                // falls through: a pull refresh that loaded (2) or failed (3) closes the pull header
            case 3:
                // The success argument is true only for 2; the current date-time is passed along
                // with it.
                owner.redEnvelopeList.finishRefresh(CommonUtils.getCurrentDateTime(), msg.what == 2);
                break;
            case 4:
                Episode episode = (Episode) msg.obj;
                // The share link is the configured base URL with the episode's codec appended.
                String shareUrl = ResourceProvider.getInstance(owner.context.getApplicationContext())
                        .getUrl(ConfigKey.TAOKOULING_URL) + episode.getCodec();
                owner.shareTitle = episode.getEpisodeTitle();
                // Bitrate 1 shares at once with fixed text; 3 opens the link in a browser; any
                // other value goes through the daily share rules below.
                if (episode.getBitrate() == 1) {
                    owner.performShare(shareUrl);
                    String sharecontent = "嗨，大家好，我是阿凯…………";
                    owner.shareHelper.share(owner.shareTitle, sharecontent, shareUrl);
                } else if (episode.getBitrate() == 3) {
                    Intent intent = IntentFactory.createBrowserIntent(shareUrl, 0);
                    // Starting an activity from a context that is not an activity needs the
                    // new-task flag, so it is set to make any context work.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.context.startActivity(intent);
                } else {
                    Log.d("FJP", "分享次数*：" + owner.savedValue);
                    Log.d("FJP", "isShareTwo：" + owner.shareTwoFlag);
                    // A flag of 0 skips the share rules and opens the link directly.
                    if (owner.shareTwoFlag == 0) {
                        Intent intent = IntentFactory.createBrowserIntent(shareUrl, 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        owner.context.startActivity(intent);
                    } else {
                        // Show the "share twice a day" hint only once per key
                        boolean shareEveryDayFlag = PreferenceStore.getBoolean(owner.context,
                                "property_name",
                                owner.shareEveryDay, false);
                        if (!shareEveryDayFlag) {
                            ToastUtil.show(owner.context, "当天需分享2次即可无限制抢红包");
                            PreferenceStore.putBoolean(owner.context,
                                    "property_name",
                                    owner.shareEveryDay, true);
                        }

                        // Worked example: a count of 2 or more opens the browser; 0 or 1 starts a
                        // share, each with its own text; a negative count does nothing.
                        if (owner.savedValue > 1) {
                            Intent intent = IntentFactory.createBrowserIntent(shareUrl, 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            owner.context.startActivity(intent);
                        } else {
                            if (owner.savedValue == 0) {
                                String hehe = "你咻咻…………";
                                owner.performShare(shareUrl);
                                owner.shareHelper.share(owner.shareTitle, hehe, shareUrl);
                            } else if (owner.savedValue == 1) {
                                String hehe = "我嗨嗨…………";
                                owner.performShare(shareUrl);
                                owner.shareHelper.share(owner.shareTitle, hehe, shareUrl);
                            }
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

}
