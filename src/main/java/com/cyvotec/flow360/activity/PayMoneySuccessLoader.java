/*
 * Fetches share information for a finished payment on a worker thread and hands it to the
 * activity's handler. For a non-null result, message, title and desc are copied into tempStr5,
 * tempStr2 and tempStr3, and a URL from ResourceProvider into tempStr4, before message 1002 is
 * sent. A null result sends 1000.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;

import com.cyvotec.flow360.common.ResourceProvider;
import com.cyvotec.flow360.model.ConfigKey;
import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

class PayMoneySuccessLoader implements Runnable {
    final PayMoneySuccessActivity activity;
    private final Context context;
    JSONObject result;

    PayMoneySuccessLoader(
            final PayMoneySuccessActivity activity,
            final Context context) {
        this.activity = activity;
        this.context = context;
        this.result = null;
    }

    @Override
    public void run() {
        try {
            result = Flow360Interface.getShareInfo(context, activity.uuid,
                    activity.totalPrice, activity.orderNumber, activity.handler);
            if (result != null) {
                activity.tempStr5 = result.getString("message");
                activity.tempStr2 = result.getString("title");
                activity.tempStr3 = result.getString("desc");
                activity.tempStr4 = ResourceProvider
                        .getInstance(context.getApplicationContext())
                        .getUrl(ConfigKey.TAOKOULING_URL);
                // The fields are all written before the message is sent, so the handler reads them
                // complete.
                activity.handler.obtainMessage(1002).sendToTarget();
            } else {
                activity.handler.obtainMessage(1000).sendToTarget();
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
