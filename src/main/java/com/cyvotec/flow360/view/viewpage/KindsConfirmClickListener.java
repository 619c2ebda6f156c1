/*
 * Confirm-button handler bound by TrafficKindSelectionListener. It reports the Feed at the stored
 * position, with its kind parsed from text to an int, to the activity listener.
 */
package com.cyvotec.flow360.view.viewpage;

import android.view.View;

class KindsConfirmClickListener implements View.OnClickListener{

	final TrafficKindSelectionListener owner;
	private final int position;
	KindsConfirmClickListener(TrafficKindSelectionListener owner, int position){
		this.owner = owner;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		// The position is fixed when the handler is built, so it reads whatever Feed sits there at
		// click time.
		Integer kind = Integer.parseInt(owner.kinds.trafficKinds.get(position).getKind());
		owner.kinds.listener.onTrafficKindSelected(owner.kinds.trafficKinds.get(position), kind);
	}
}
