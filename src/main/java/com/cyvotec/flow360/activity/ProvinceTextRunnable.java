/*
 * Sets the phone input's status label to the text CommonUtils.getContactNameOrDefault returns for
 * the entered number. It touches views, so it must run on the UI thread.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.CommonUtils;

class ProvinceTextRunnable implements Runnable {
    ProvinceTextRunnable(ChargeForPhone activity) {
        this.chargeActivity = activity;
    }

    final ChargeForPhone chargeActivity;

    @Override
    public void run() {
        chargeActivity.phoneInput.setStatus(CommonUtils.getContactNameOrDefault(chargeActivity,
                chargeActivity.phoneInput.getPhoneNumber()));
    }
}
