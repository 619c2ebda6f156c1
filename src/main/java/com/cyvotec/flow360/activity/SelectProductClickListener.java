/*
 * Returns the picked product to the calling activity: the id of the BookInfo at the clicked
 * position goes under "key_select_product_id", the result code is 10, and the screen finishes.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvotec.flow360.model.BookInfo;

class SelectProductClickListener implements AdapterView.OnItemClickListener {
	final UseAbleMyCardActivity activity;

	SelectProductClickListener(UseAbleMyCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View v,
			int paramInt, long paramLong) {
		Intent intent = new Intent();
		// The position indexes products directly, so the list rows must be in the same order as
		// that list.
		intent.putExtra("key_select_product_id",
				((BookInfo) this.activity.products.get(paramInt)).getBookId());
		this.activity.setResult(10, intent);
		this.activity.finish();
	}
}
