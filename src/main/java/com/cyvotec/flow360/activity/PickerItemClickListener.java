/*
 * Handles a pick in TrafficBuyList's operator popup. It shows the operator name at that position
 * in red with the shared font and stores the position in the static unusedIndex. It then queues
 * messages 100 and 200 to the list's handler and closes the popup.
 */
package com.cyvotec.flow360.activity;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;

class PickerItemClickListener implements OnItemClickListener
{
	final TrafficBuyList list;

	PickerItemClickListener(TrafficBuyList list)
	{
		this.list = list;
		
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id)
	{
		// The position indexes operatorNames directly, so the popup rows must be in the same order
		// as that array.
		this.list.operatorsText.setText(TrafficBuyList.operatorNames[position]);
		this.list.operatorsText.setTypeface(WelcomeActivity.fontTypeface);
		String sizeSelects = TrafficDataDao.getDefaultAmounts(this.list, TrafficBuyList.selectedType); // 获取默认选中
		// Log.d throws on a null message, so this needs getDefaultAmounts to return a non-null
		// string.
		Log.d("FJP", sizeSelects);
		TrafficBuyList.unusedIndex = position;
		// Queued in this order, so the handler processes 100 before 200.
		Message.obtain(this.list.handler, 100).sendToTarget();
		Message.obtain(this.list.handler, 200).sendToTarget();
		this.list.operatorsText.setTextColor(this.list.getResources().getColor(R.color.red));
		this.list.operatorsPopup.dismiss();
	}
}
