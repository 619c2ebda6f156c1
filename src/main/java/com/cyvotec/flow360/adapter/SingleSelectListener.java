/*
 * Click handler that keeps at most one entry in a HelpListAdapter's expanded flags open, toggling
 * the clicked entry and collapsing all the others.
 */
package com.cyvotec.flow360.adapter;

import android.view.View;

class SingleSelectListener implements View.OnClickListener {
	private final int position;
	final HelpListAdapter adapter;

	SingleSelectListener(HelpListAdapter adapter2, int position) {
		this.adapter = adapter2;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Read before the reset loop runs, because that loop sets this flag to false too.
		boolean isExpanded = adapter.expanded.get(position);
		// Reset all items
		for (int i = 0; i < adapter.questions.length; i++) {
			adapter.expanded.set(i, false);
		}
		adapter.expanded.set(position, isExpanded ? false : true); // toggle the clicked item
		adapter.notifyDataSetChanged();
	}
}
