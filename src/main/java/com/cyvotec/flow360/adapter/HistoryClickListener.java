package com.cyvotec.flow360.adapter;

import android.view.View;

/**
 * 删除一条历史号码，并把新的列表交给界面保存。
 */
class HistoryClickListener implements View.OnClickListener {

	final HistoryAdapter adapter;
	private final int position;

	HistoryClickListener(HistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (position < adapter.items.size()) {
			adapter.items.remove(position);
			adapter.refresh();
			adapter.listener.onHistoryChanged(adapter.items);
		}
	}
}
