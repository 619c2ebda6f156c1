/*
 * Confirm-button handler for the item chosen through TrafficKindItemClickListener. It parses that
 * Feed's kind text as an integer and passes the Feed and the number to the fragment's listener.
 */
package com.cyvotec.flow360.view.viewpage;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener{

	final TrafficKindItemClickListener owner;
	private final int position;
	ConfirmClickListener(TrafficKindItemClickListener owner, int position){
		this.owner = owner;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// The Feed's kind must be a decimal integer string, such as "3", for parseInt to succeed.
		Integer kind = Integer.parseInt(owner.kinds.trafficKinds.get(position).getKind());
		owner.kinds.listener.onTrafficKindSelected(owner.kinds.trafficKinds.get(position), kind);
	}
}
