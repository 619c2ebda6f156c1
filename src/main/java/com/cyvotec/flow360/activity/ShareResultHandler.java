/*
 * Handles the share loader's outcome on the payment success screen. Code 1000 only dismisses
 * loadingHelper. Code 1002 dismisses it and shares tempStr2 as the title and tempStr3 as the
 * description, with tempStr4 and tempStr5 joined as the message, URL first.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;

class ShareResultHandler extends Handler {
    final PayMoneySuccessActivity activity;

    ShareResultHandler( final PayMoneySuccessActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1000:
                activity.loadingHelper.dismiss();
                break;
            case 1002:
                activity.loadingHelper.dismiss();
                android.util.Log.d("FJP", "分享结束.........." + "\ntitle=" + activity.tempStr2 + "\ndesc=" + activity.tempStr3 + "\nmessage=" + activity.tempStr4 + activity.tempStr5);
                activity.shareHelper.share(activity.tempStr2, activity.tempStr3, activity.tempStr4 + activity.tempStr5);
                android.util.Log.d("FJP", "分享结束..........");
                break;
        }
    }
}
