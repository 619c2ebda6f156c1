/*
 * Rebuilds the TrafficSell card list on the handler's thread. Code 601 creates a new
 * MyTrafficCardAdapter from the cards for sale and shows either the list or the empty view. Code
 * 1051 reloads the cards into the existing adapter and notifies it.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvotec.flow360.adapter.MyTrafficCardAdapter;
import com.cyvotec.flow360.api.TrafficDataDao;

class SellHandler extends Handler
{
	final TrafficSell sell;

	SellHandler(TrafficSell sell)
	{
		super();
		
		this.sell = sell;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{

		case 601:
			sell.progressHelper.dismiss();
			sell.sellItems = TrafficDataDao.getProductsForSale(sell, sell.userId,
					TrafficSell.sellCardType, "sell");
			sell.sellAdapter = new MyTrafficCardAdapter(sell,
					sell.sellItems, sell.handler,
					sell.shopType, TrafficSell.sellTypeIndex, sell.progressHelper);
			// With zero cards the list is hidden and emptyView shown; the adapter is set in both
			// cases.
			if (sell.sellItems.size() > 0)
			{
				sell.sellList.setVisibility(View.VISIBLE);
				sell.emptyView.setVisibility(View.GONE);
			}
			else
			{
				sell.sellList.setVisibility(View.GONE);
				sell.emptyView.setVisibility(View.VISIBLE);
			}
			sell.sellList.setAdapter(sell.sellAdapter);
			break;
        case 1051:
        	// Needs the sellAdapter created by an earlier 601, since this case reuses it instead
        	// of creating one.
        	sell.progressHelper.dismiss();
        	sell.sellAdapter.cards = TrafficDataDao.getProductsForSale(sell, 
        			sell.userId, TrafficSell.sellCardType, "sell");
        	sell.sellAdapter.notifyDataSetChanged();
        	
        	break;
		}
	}
}
