/*
 * Turns CardSellActivity result codes into UI on the handler's thread. Every listed code dismisses
 * the progress dialog. Code 100 also logs a sale event, opens SuessOK with "way" set to 1 and
 * finishes the activity, while 101 and 109 show prompts; 10 and 500 only dismiss.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

class CardSellHandler extends Handler
{
	final CardSellActivity activity;

	CardSellHandler(CardSellActivity activity)
	{
		// The no-argument Handler constructor binds to the Looper of the thread that creates this
		// object.
		super();
		
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{

		case 10:
			this.activity.progressHelper.dismiss();
			break;
		case 100:
			Map<String, String> map = new HashMap<String, String>();
		    map.put("CardSellActivity_suess", "卡卷出售成功");
		    com.umeng.analytics.MobclickAgent.onEvent(activity, "CardSellActivity_suess", map);
		    
			this.activity.progressHelper.dismiss();
			Intent localIntent1 = new Intent();
			localIntent1.putExtra("way", 1);
			localIntent1.setClass(this.activity, SuessOK.class);
			this.activity.startActivity(localIntent1);
			// Finishing after the start removes the sell form from the back stack, so going back
			// from SuessOK does not return to it.
			this.activity.finish();
			break;
			
		// CardSellSubmitClickListener sends 101 when the price text is null and 109 when no count
		// is chosen.
		case 101:
			this.activity.progressHelper.dismiss();
			ToastUtil.showToast(this.activity, "亲！没有输入售价哦！...\n赶快定价吧！");
			break;

		case 109:
			this.activity.progressHelper.dismiss();
			ToastUtil.showToast(this.activity, "亲！您没有选择的售出数的量哦...\n请重新选择！");
			break;

		case 500:
			this.activity.progressHelper.dismiss();
			break;
		}
	}
}
