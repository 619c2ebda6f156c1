/*
 * Handles the exchange-gift button. It records an analytics event using the activity's shared
 * eventParams map. It then opens the configured exchange-gift URL in a browser intent, with the
 * user's count attached.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;

import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.common.ResourceProvider;
import com.cyvotec.flow360.model.ConfigKey;

// 兑换好礼
class ExchangeGiftClickListener implements View.OnClickListener {

    final SignInActivity activity;

    ExchangeGiftClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.eventParams.put("SignInActivity_exchange", "兑换好礼");
        com.umeng.analytics.MobclickAgent.onEvent(activity, "SignInActivity_exchange", activity.eventParams);
        String exchangeUrl = ResourceProvider.getInstance(activity).getUrl(ConfigKey.EXCHANGE_GIFT_EXPLANATION);
        // The count is added as a num query parameter; a count of 12 gives the configured URL
        // followed by ?num=12.
        exchangeUrl = exchangeUrl + "?num=" + activity.signInInfo.getCount();

        Intent signInIntent = IntentFactory.createBrowserIntent(exchangeUrl, 0);
        signInIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(signInIntent);
    }
}
