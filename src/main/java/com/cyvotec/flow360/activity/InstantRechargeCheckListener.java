/*
 * Shows or hides the page's phone-number input and operator label as the instant-recharge option
 * changes, and switches the promo text between two string resources.
 */
package com.cyvotec.flow360.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.util.CommonUtils;

class InstantRechargeCheckListener implements CompoundButton.OnCheckedChangeListener
{
    final TrafficBuy owner;

    InstantRechargeCheckListener(TrafficBuy owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if (!isChecked)
        {
            owner.phoneEditText.setVisibility(View.GONE);
            owner.buyOperatorText.setVisibility(View.GONE);
            owner.promoText.setText(owner.getResources().getString(R.string.chexked_yes));
        }
        else
        {
            // Called before the phone input and operator label are made visible again, so they
            // appear only after the page's refresh has run.
            owner.refreshPhoneInput();
            owner.promoText.setText(owner.getResources().getString(R.string.chexked_no));
            owner.phoneEditText.setVisibility(View.VISIBLE);
            owner.buyOperatorText.setVisibility(View.VISIBLE);
            CommonUtils.isPhoneNumber(owner.phoneEditText.getPhoneNumber());
        }
    }
}
