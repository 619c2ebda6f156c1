/*
 * Looks up the province for the entered number in the background and leaves the text in the static
 * ChargeForPhone.pendingTag. It then posts 300 so the handler shows that text, and runs the
 * activity's delayedTask on the UI thread.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;
import android.util.Log;

import com.cyvotec.flow360.api.Flow360Interface;

import java.net.SocketTimeoutException;

class QueryProvinceTask implements Runnable {
    QueryProvinceTask(PhoneTextWatcher phoneWatcher) {
        this.phoneWatcher = phoneWatcher;
    }

    final PhoneTextWatcher phoneWatcher;

    @Override
    public void run() {
        try {
            // The tag is cleared first, so a timeout leaves it empty instead of holding the
            // previous number's result.
            ChargeForPhone.pendingTag = "";
            ChargeForPhone.pendingTag = Flow360Interface.queryProvinceByPhone(phoneWatcher.chargeActivity,
                    phoneWatcher.chargeActivity.phoneInput.getPhoneNumber(), phoneWatcher.chargeActivity.handler);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            phoneWatcher.chargeActivity.handler.post(new ProvinceNetErrorRunnable(this));
        }
        Log.d("FJP", "operator_province_name.leahth=" + ChargeForPhone.pendingTag.length());
        // A reply of exactly one character is replaced by a message asking the user to check the
        // number.
        if (ChargeForPhone.pendingTag.length() == 1) {
            ChargeForPhone.pendingTag = "号码归属地不能识别，请确认号码是否正确！";
        }
        Message.obtain(phoneWatcher.chargeActivity.handler, 300).sendToTarget();
        phoneWatcher.chargeActivity.runOnUiThread(phoneWatcher.chargeActivity.delayedTask);

    }
}
