/*
 * Item-tap handler set by refreshData that keeps at most one Feed checked. The tapped item toggles
 * and every other item is unchecked. The confirm bar and its ConfirmClickListener follow the
 * tapped item's new state.
 */
package com.cyvotec.flow360.view.viewpage;

import android.view.View;
import android.widget.AdapterView;

class TrafficKindItemClickListener implements AdapterView.OnItemClickListener{

	final MyFragmentTrafficKinds kinds;

	TrafficKindItemClickListener(MyFragmentTrafficKinds kinds){
		this.kinds = kinds;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Example: A is checked and B is not. Tapping B unchecks A, checks B, shows the bar and
		// binds confirm to position 1. Tapping B again unchecks it and hides the bar.
		for(int index=0; index < kinds.trafficKinds.size(); index++){
			if(index == position){
				if(kinds.trafficKinds.get(index).isChecked()){
					kinds.trafficKinds.get(index).setChecked(false);
					kinds.confirmLayout.setVisibility(View.GONE);
					continue;
				}
				kinds.trafficKinds.get(index).setChecked(true);
				kinds.confirmLayout.setVisibility(View.VISIBLE);
				kinds.confirmButton.setOnClickListener(new ConfirmClickListener(this, position));
			}
			else
				kinds.trafficKinds.get(index).setChecked(false);
		}

		kinds.adapter.cards = kinds. trafficKinds;
		kinds.adapter.notifyDataSetChanged();
	}

}
