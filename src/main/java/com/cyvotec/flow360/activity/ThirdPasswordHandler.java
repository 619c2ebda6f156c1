/*
 * Handles message 100, sent by ThirdPasswordSetSuccessTask, by showing the login-success toast and
 * writing preference flags; every other message is ignored.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

class ThirdPasswordHandler extends Handler {
        final ModifyPasswordActivityForThird activity;

        ThirdPasswordHandler(ModifyPasswordActivityForThird paramModifyPasswordActivityForThird) {
            activity = paramModifyPasswordActivityForThird;
        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                default:
                    return;
                case 100:
                    ToastUtil.show(activity, "登录成功！");
                    PreferenceStore.putBoolean(activity, "property_name", "key_province_city_is", true);
                    // The banner flag is written only for a positive uuid; zero or a negative
                    // value leaves it unchanged.
                    if (activity.uuid > 0) {
                        Log.d("FJP", "删除banner表中数据******************************");
                        PreferenceStore.putBoolean(activity, "property_name", "isgetbanner", true);
                    }
                    return;

            }
        }
    }
