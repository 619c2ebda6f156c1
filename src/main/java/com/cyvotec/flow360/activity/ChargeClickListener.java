/*
 * Checks a coupon charge request on click: the selected count must be at least 1 and the entered
 * number must pass the mobile-number check. Valid input saves a call record, shows the loader and
 * starts a ChargeTask thread. Invalid input posts code 101 or 403 to the activity handler, which
 * shows the matching toast.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;
import android.view.View;

import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.CommonUtils;

class ChargeClickListener implements View.OnClickListener {
    ChargeClickListener(ChargeForPhone activity) {
        this.chargeActivity = activity;
    }

    final ChargeForPhone chargeActivity;

    @Override
    public void onClick(View v) {
        int chargeCount = Integer.parseInt(chargeActivity.countSelector.getCount());
        if (chargeCount >= 1) {
            if (CommonUtils.isMobileNumber(chargeActivity.phoneInput.getPhoneNumber())) {
                // The current-number field is hidden in both branches, also for an invalid number.
                chargeActivity.phoneInput.setTelInputVisible(false);
                // The record is saved before the network task starts, so it exists even when the
                // charge later fails.
                TrafficDataDao.saveCallRecord(chargeActivity, chargeActivity.phoneInput.getPhoneNumber(),
                        chargeActivity.productId);
                chargeActivity.loader.show(chargeActivity);
                new Thread(new ChargeTask(this)).start();
            } else {
                // 号码不合法
                chargeActivity.phoneInput.setTelInputVisible(false);
                Message.obtain(chargeActivity.handler, 101).sendToTarget();
            }
        } else {
            // 数量小于1
            Message.obtain(chargeActivity.handler, 403).sendToTarget();
        }
    }
}
