package com.cyvotec.flow360.service;

import android.util.Log;

import com.cyvotec.flow360.api.MessageApi;
import com.cyvotec.flow360.util.PreferenceStore;

import java.net.SocketTimeoutException;

/**
 * Background task that syncs the user's messages once a valid user id is known and reports the
 * outcome to the service handler.
 */
class UuidCheckTask implements Runnable {

    UuidCheckTask(NetOpenService service) {
        this.service = service;
    }

    final NetOpenService service;

    @Override
    public void run() {
        // A negative id means no user yet, so nothing is sent or stored.
        if (service.userUuid >= 0) {
            try {
                Log.d("LLLY", "2----------uuid:"+service.userUuid);
                if (MessageApi.syncUserMessages(service, service.userUuid, service.handler)) {
                    // The day is saved only after a successful sync, so a failed sync is tried
                    // again later the same day.
                    PreferenceStore.putInt(service, "property_name", "key_today", service.currentDay);
                    service.handler.obtainMessage(1).sendToTarget();
                } else {
                    service.handler.obtainMessage(0).sendToTarget();
                }
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            }
        }
    }
}
