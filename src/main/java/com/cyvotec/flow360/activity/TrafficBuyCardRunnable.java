/*
 * Works on TrafficBuy's phone field: the number read from the field is resolved through
 * CommonUtils, and the result is written back as the field's status.
 */
package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.util.CommonUtils;

// 根据号码查找联系人名称并显示
class TrafficBuyCardRunnable implements Runnable {

    final TrafficBuy activity;

    TrafficBuyCardRunnable(TrafficBuy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String tel = activity.phoneEditText.getPhoneNumber();
        String selectTel = CommonUtils.getContactNameOrDefault(activity, tel);
        // A value of four or more characters becomes its first four plus ..., so ABCDEF gives
        // ABCD...; null and shorter values are set unchanged.
        if (selectTel != null && selectTel.length() >= 4) {
            selectTel = selectTel.substring(0, 4) + "...";
        }
        activity.phoneEditText.setStatus(selectTel);
    }
}
