/*
 * Checks the red envelope count typed by the user when submit is clicked. An empty or zero count
 * only shows a toast. A count above envelope.maxCount logs an analytics event and opens
 * OrderForRedEnvelope for a result with request code 2 so the missing cards can be bought.
 * Otherwise it logs a different event and may open the pay password dialog.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvotec.flow360.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class GiveTrafficSubmitListener implements View.OnClickListener {

	final GiveTrafficRedEnvelope envelope;

	GiveTrafficSubmitListener(GiveTrafficRedEnvelope envelope) {
		this.envelope = envelope;
	}

	@Override
	public void onClick(View v) {
		// trim() makes input of only spaces count as empty.
		String number = envelope.cardCountEdit.getText().toString().trim();
		System.out.println("number:"+number);
		if(number.equals("")){
			System.out.println("number:"+number);
			ToastUtil.show(envelope, "数量为空");
		}
		else if(Integer.parseInt(number) == 0){
			ToastUtil.show(envelope, "数量为0");
		}
		else{
			// Shortfall, e.g. 5 requested with maxCount 3 gives 2 cards to buy; a count equal to
			// maxCount gives 0 and skips the purchase.
			int i = Integer.parseInt(number)-envelope.maxCount;
			if (i>0) {
				envelope.eventParams.put("GiveTrafficRedEnvelope_buy", "包红包页面:数量不足去买");
				MobclickAgent.onEvent(envelope, "GiveTrafficRedEnvelope_buy", envelope.eventParams);
				Intent intent = new Intent(envelope,OrderForRedEnvelope.class);
				intent.putExtra("totalCounts", Integer.parseInt(number));
				intent.putExtra("countAvailable", envelope.maxCount);
				intent.putExtra("needBuyCount", i);
				intent.putExtra("red_type", envelope.redType);
				Bundle b = new Bundle();
				// The selected card kinds travel as a Serializable inside a Bundle that is merged
				// into the intent's extras.
				b.putSerializable("trafficcardkindsandcount", envelope.selectedCardKinds);
				intent.putExtras(b);
				envelope.startActivityForResult(intent, 2);
				return;
			}
			envelope.eventParams.put("GiveTrafficRedEnvelope_ok", "包红包页面:数量OK");
			MobclickAgent.onEvent(envelope, "GiveTrafficRedEnvelope_ok", envelope.eventParams);
			// The pay dialog opens only when flag is false.
			if (!envelope.flag) {
				envelope.showPayPasswordDialog("00");
			} else {
				System.out.println("塞红包成功000");
			}
		}
	}

}
