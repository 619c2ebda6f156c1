/*
 * Opens the sign-in explanation page inside the app: it looks up the configured SIGN_EXPLANATION
 * URL and hands it to DetailDescriptionActivity under the extra key url.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;

import com.cyvotec.flow360.common.ResourceProvider;
import com.cyvotec.flow360.model.ConfigKey;

// 签到说明
class SignInExplanationClickListener implements View.OnClickListener {

    final SignInActivity activity;

    SignInExplanationClickListener(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = ResourceProvider.getInstance(activity).getUrl(ConfigKey.SIGN_EXPLANATION);
        Intent intent = new Intent(activity, DetailDescriptionActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
