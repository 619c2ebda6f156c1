/*
 * Checks the card-sell form before opening the payment-password dialog: an empty count sends 109,
 * a null price text sends 101, and otherwise showPayPwdDialog is called with an empty string.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;
import android.view.View;

class CardSellSubmitClickListener implements View.OnClickListener
{
	final CardSellActivity activity;

	CardSellSubmitClickListener(CardSellActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// The count is checked first, so with both count and price missing only 109 is sent.
		if (this.activity.countSelector.getCount().length() > 0)
		{
			if (this.activity.avgPriceText.getText() != null)
				this.activity.showPayPwdDialog("");
			else
				Message.obtain(this.activity.handler, 101).sendToTarget();
			
		} else
			Message.obtain(this.activity.handler, 109).sendToTarget();
	}
}
