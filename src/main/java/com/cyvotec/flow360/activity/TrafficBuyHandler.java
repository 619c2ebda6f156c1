/*
 * Applies worker results to the traffic-purchase screen according to the message code. 300 sets
 * the operator text, and 1701 and 1702 end a coupon request. 1001 and 1002 fill in the card
 * description, and 200 and 201 colour the phone field. Any other code is ignored.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.cyvotec.flow360.R;

class TrafficBuyHandler extends Handler {

    final TrafficBuy activity;

    TrafficBuyHandler(TrafficBuy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {

            case Message_cards_ok:
                // The userSession dialog stays open when the entered number equals the static
                // TrafficBuy.userTel and is dismissed for any other number. The static telDisplay
                // is shown in either case.
                if (!activity.phoneEditText.getPhoneNumber().equals(TrafficBuy.userTel)) {
                    activity.userSession.dismiss();
                }
                activity.buyOperatorText.setText(TrafficBuy.telDisplay);

                break;

            case Message_get_coupon_success:
                activity.userSession.dismiss();
                System.out.println("~~~~~~~~~~~~~" + msg.obj);
                // String concatenation turns a null obj into the text null. The description view
                // is filled before the popup is created and shown, so the popup opens with its
                // content already in place.
                activity.initCardDescriptionView("" + msg.obj);
                activity.createPopupWindow(activity.popupView);
                // The popup is centred over the grandparent of amountText; that grandparent has to
                // be a View, or the cast throws ClassCastException.
                activity.popupWindow.showAtLocation((View) activity.amountText.getParent().getParent(),
                        Gravity.CENTER, 0, 0);
                break;

            case Message_get_coupon_failure:
                activity.userSession.dismiss();
                break;

            case Not_feed_description:  // 暂无卡券说明
                activity.flowcardBodyText.setText("暂无卡券说明!");
                break;

            case feed_description_ok:
                activity.flowcardBodyText.setText("" + msg.obj);
                break;

            case Except_bad:
                // Code 200 paints all four phone-input layouts red, and 201 paints the same four
                // white, so the last of these messages received decides the colour.
                activity.phoneEditText.getTelPhoneLayout().setBackgroundColor(activity.getResources().getColor(R.color.red));
                activity.phoneEditText.getTelPhone3Layout().setBackgroundColor(activity.getResources().getColor(R.color.red));
                activity.phoneEditText.getTelPhoneLeftLayout().setBackgroundColor(activity.getResources().getColor(R.color.red));
                activity.phoneEditText.getTelPhoneRightLayout().setBackgroundColor(activity.getResources().getColor(R.color.red));
                break;
            case Except_good:
                activity.phoneEditText.getTelPhoneLayout().setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.phoneEditText.getTelPhone3Layout().setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.phoneEditText.getTelPhoneLeftLayout().setBackgroundColor(activity.getResources().getColor(R.color.white));
                activity.phoneEditText.getTelPhoneRightLayout().setBackgroundColor(activity.getResources().getColor(R.color.white));
                break;
        }

    }

    private static final int Message_cards_ok = 300;
    private static final int Except_bad = 200;
    private static final int Except_good = 201;
    private static final int Message_get_coupon_success = 1701;
    private static final int Message_get_coupon_failure = 1702;
    private static final int Not_feed_description = 1001;  // 暂无卡券说明
    private static final int feed_description_ok = 1002;  // 显示卡券说明
}
