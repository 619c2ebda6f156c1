package com.cyvotec.flow360.activity;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.util.InputValidator;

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
        owner.phoneEditText.setTip("");

        if(!TextUtils.isEmpty(owner.phoneEditText.getNumber()) && InputValidator.isPhoneNumber(owner.phoneEditText.getNumber()))
        {
            owner.phoneEditText.setValid(true);
            if (owner.phoneEditText.getNumber().equals(TrafficBuy.userTel))
            {
                TrafficBuy.telDisplay = TrafficBuy.userTelSource + " " + TrafficBuy.userTelOperator;;
                Message.obtain(owner.handler, 300).sendToTarget();
                owner.phoneEditText.setTip("用户绑定号码");

                if(TrafficBuy.userTelOperator.equals(owner.product.getOperator()) || owner.product.getOperator().equals(""))
                {
                    owner.phoneEditText.getFirstBox().setBackgroundColor(owner.getResources().getColor(R.color.white));
                    owner.phoneEditText.getSecondBox().setBackgroundColor(owner.getResources().getColor(R.color.white));
                    owner.phoneEditText.getThirdBox().setBackgroundColor(owner.getResources().getColor(R.color.white));
                    owner.phoneEditText.getFourthBox().setBackgroundColor(owner.getResources().getColor(R.color.white));
                }
                else
                {
                    owner.phoneEditText.getFirstBox().setBackgroundColor(owner.getResources().getColor(R.color.red));
                    owner.phoneEditText.getSecondBox().setBackgroundColor(owner.getResources().getColor(R.color.red));
                    owner.phoneEditText.getThirdBox().setBackgroundColor(owner.getResources().getColor(R.color.red));
                    owner.phoneEditText.getFourthBox().setBackgroundColor(owner.getResources().getColor(R.color.red));
                }
            }
            else
            {
                new Thread(new ProvinceLookupTask(this)).start();
            }
        }
        else
        {
            owner.phoneEditText.setValid(false);


            if("".equals(owner.product.getOperator()))
            {
                TrafficBuy.telDisplay = "支持三网电话号码";
            }
            else
            {
                if (owner.phoneEditText.getNumber().length() == 11)
                {
                    TrafficBuy.telDisplay = "号码归属地不能识别，请确认号码是否正确！";
                }
                else
                {
                    TrafficBuy.telDisplay = "";
                }
            }
            Message.obtain(owner.handler, 300).sendToTarget();
            owner.phoneEditText.setTip("");
        }
    }
}
