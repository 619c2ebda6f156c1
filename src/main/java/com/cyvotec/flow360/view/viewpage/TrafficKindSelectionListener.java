/*
 * Item-tap handler set in onCreateView. It toggles the tapped Feed, clears every other check and
 * shows or hides the confirm bar. When it shows the bar, it binds the confirm button to
 * KindsConfirmClickListener for that position.
 */
package com.cyvotec.flow360.view.viewpage;

import android.view.View;
import android.widget.AdapterView;

class TrafficKindSelectionListener implements AdapterView.OnItemClickListener{

	final MyFragmentTrafficKinds kinds;

	TrafficKindSelectionListener(MyFragmentTrafficKinds kinds){
		this.kinds = kinds;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A position past the end of the list matches no item, so every Feed ends up unchecked and
		// the bar keeps its current visibility.
		for(int index=0; index < kinds.trafficKinds.size(); index++){
			if(index == position){
				if(kinds.trafficKinds.get(index).isChecked()){
					kinds.trafficKinds.get(index).setChecked(false);
					kinds.confirmLayout.setVisibility(View.GONE);
					continue;
				}
				kinds.trafficKinds.get(index).setChecked(true);
				kinds.confirmLayout.setVisibility(View.VISIBLE);
				// setOnClickListener replaces any handler from an earlier tap, so only one
				// position is bound at a time.
				kinds.confirmButton.setOnClickListener(new KindsConfirmClickListener(this, position));
			}
			else
				kinds.trafficKinds.get(index).setChecked(false);
		}

		// Hands the updated list to the adapter and asks the list to redraw its rows with the new
		// checked states.
		kinds.adapter.cards = kinds.trafficKinds;
		kinds.adapter.notifyDataSetChanged();
	}

}
