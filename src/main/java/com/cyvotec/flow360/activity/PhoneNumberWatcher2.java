/*
 * Re-checks the typed phone number after every edit and updates TrafficBuy's static telDisplay,
 * the input's status text and the background colour of its four layouts. A valid number equal to
 * the bound userTel is resolved at once from the stored source and operator; any other valid
 * number is looked up by ProvinceLookupTask on its own thread; an empty or invalid number gets a
 * fixed hint. Each path that sets telDisplay here sends message 300 to the page handler.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.util.CommonUtils;

// 根据输入的号码显示归属地，并在运营商不匹配时标红
class PhoneNumberWatcher2 implements TextWatcher
{
    final TrafficBuy owner;
    private CharSequence text;

    PhoneNumberWatcher2(TrafficBuy owner)
    {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        text = s;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Cleared first so a status from the previous number never remains; only the bound-number
        // branch sets it again.
        owner.phoneEditText.setStatus("");

        if(!TextUtils.isEmpty(owner.phoneEditText.getPhoneNumber()) && CommonUtils.isPhoneNumber(owner.phoneEditText.getPhoneNumber()))
        {
            owner.phoneEditText.setTelInputVisible(true);
            if (owner.phoneEditText.getPhoneNumber().equals(TrafficBuy.userTel))
            {
                TrafficBuy.telDisplay = TrafficBuy.userTelSource + " " + TrafficBuy.userTelOperator;;
                Message.obtain(owner.handler, 300).sendToTarget();
                owner.phoneEditText.setStatus("用户绑定号码");

                // White means the number fits the product: its operator equals the product's, or
                // the product names no operator; any other case turns all four layouts red.
                if(TrafficBuy.userTelOperator.equals(owner.product.getOperator()) || owner.product.getOperator().equals(""))
                {
                    owner.phoneEditText.getTelPhoneLayout().setBackgroundColor(owner.getResources().getColor(R.color.white));
                    owner.phoneEditText.getTelPhone3Layout().setBackgroundColor(owner.getResources().getColor(R.color.white));
                    owner.phoneEditText.getTelPhoneLeftLayout().setBackgroundColor(owner.getResources().getColor(R.color.white));
                    owner.phoneEditText.getTelPhoneRightLayout().setBackgroundColor(owner.getResources().getColor(R.color.white));
                }
                else
                {
                    owner.phoneEditText.getTelPhoneLayout().setBackgroundColor(owner.getResources().getColor(R.color.red));
                    owner.phoneEditText.getTelPhone3Layout().setBackgroundColor(owner.getResources().getColor(R.color.red));
                    owner.phoneEditText.getTelPhoneLeftLayout().setBackgroundColor(owner.getResources().getColor(R.color.red));
                    owner.phoneEditText.getTelPhoneRightLayout().setBackgroundColor(owner.getResources().getColor(R.color.red));
                }
            }
            else
            {
                // One thread per valid, non-bound number; the lookup sets telDisplay and sends its
                // own messages, so nothing more happens on this path.
                new Thread(new ProvinceLookupTask(this)).start();
            }
        }
        else
        {
            owner.phoneEditText.setTelInputVisible(false);


            // A product with no operator accepts any network, so the hint says all three are
            // supported.
            if("".equals(owner.product.getOperator()))
            {
                TrafficBuy.telDisplay = "支持三网电话号码";
            }
            else
            {
                // With an operator set, an 11-character entry that isPhoneNumber rejected gets the
                // not-recognised hint, while a shorter or longer entry clears the hint.
                if (owner.phoneEditText.getPhoneNumber().length() == 11)
                {
                    TrafficBuy.telDisplay = "号码归属地不能识别，请确认号码是否正确！";
                }
                else
                {
                    TrafficBuy.telDisplay = "";
                }
            }
            Message.obtain(owner.handler, 300).sendToTarget();
            owner.phoneEditText.setStatus("");
        }
    }
}
