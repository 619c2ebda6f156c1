/*
 * Loads the personal center's data: deal record indexes for types 1 to 3, recommend code, profile,
 * balance, config, coupons, recommend summary and messages. It then always sends message 901 so
 * the handler redraws the page. A timeout stops the rest of the calls and queues a toast.
 */
package com.cyvotec.flow360.fragment;

import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

import com.cyvotec.flow360.api.Flow360Interface;

class LoadPersonalDataTask implements Runnable {
    final PersonalCenterNewFragment owner;

    LoadPersonalDataTask(PersonalCenterNewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        System.out.println("mHandler:" + String.valueOf(owner.handler));
        // Stays null unless the summary call returns, so the finally block can tell whether there
        // is data to read.
        JSONObject info = null;

        try {
            owner.moneyDealIndex = Flow360Interface.requestDealRecords(owner.context, owner.userUuid, 1, 1, owner.handler);
            owner.couponDealIndex = Flow360Interface.requestDealRecords(owner.context, owner.userUuid, 2, 1, owner.handler);
            owner.redPacketDealIndex = Flow360Interface.requestDealRecords(owner.context, owner.userUuid, 3, 1, owner.handler);
            owner.recCode = Flow360Interface.requestRecommendCode(owner.context, owner.userUuid, owner.handler);

            Flow360Interface.requestUserProfile(owner.context, owner.userUuid, owner.handler);
            Flow360Interface.requestUserBalance(owner.context, owner.userUuid, owner.handler);
            Flow360Interface.requestAppConfig(owner.context, owner.handler);
            Flow360Interface.requestUserCoupons(owner.context, owner.userUuid, owner.handler);

            info = Flow360Interface.requestRecommendSummary(owner.context, owner.userUuid, owner.handler);
            Flow360Interface.requestUserMessages(owner.context, owner.userUuid, owner.handler);
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            owner.handler.post(new PersonalDataTimeoutRetry(this));
        } finally {
            // Only a non-empty summary is read; the fields are set in order, so a missing "money"
            // key leaves people updated but money and status unchanged.
            if (info != null && info.length() > 0) {
                try {
                    owner.peopleCount = info.getInt("people");
                    owner.moneyTotal = info.getDouble("money");
                    owner.recStatus = info.getInt("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Sent after timeouts too, so the page redraws with whatever values the fields hold.
            owner.handler.obtainMessage(901).sendToTarget();
        }
    }
}
