/*
 * Turns the result codes posted by the charge flow into UI changes on the handler's thread. Code
 * 100 opens the success screen with way=2 and closes this one, 300 shows the province text, and
 * 305 clears it. The remaining codes dismiss the loader, show a toast, or both.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.util.ToastUtil;

class ChargeHandler extends Handler {
	ChargeHandler(ChargeForPhone activity) {
		this.chargeActivity = activity;
	}

	final ChargeForPhone chargeActivity;

	@Override
	public void handleMessage(Message msg) {
		int msgtag;
		msgtag = msg.what;
		super.handleMessage(msg);
		switch (msgtag) {
		case 100:
			chargeActivity.loader.dismiss();
			Intent intent = new Intent();
			intent.putExtra("way", 2);
			intent.setClass(chargeActivity, SuessOK.class);
			chargeActivity.startActivity(intent);
			chargeActivity.finish();

			break;
		case 101:
			chargeActivity.loader.dismiss();
			ToastUtil.show(chargeActivity, "手机号输入有误！请重新输入");
			break;
		case 402:
			ToastUtil.show(chargeActivity, "电话号码有误！");
			break;

		case 300:
			chargeActivity.loader.dismiss();
			// pendingTag is a static that QueryProvinceTask writes just before it posts 300.
			chargeActivity.telText.setText(ChargeForPhone.pendingTag);
			break;
		case 305:
			chargeActivity.telText.setText("");
			break;
		case 403:
			ToastUtil.show(chargeActivity, "请选择卡券的充值数量");
			break;
		case 10:
			chargeActivity.loader.dismiss();
			break;
		case 109:
			chargeActivity.loader.dismiss();
			ToastUtil.show(chargeActivity, "数量错误");
			break;
		}
	}
}
