/*
 * Click handler that asks the owning adapter to dismiss its popup and does nothing else.
 */
package com.cyvotec.flow360.adapter;

import android.view.View;

class OpenRulesClickListener implements View.OnClickListener {

	final MyTrafficCardAdapter owner;

	OpenRulesClickListener(MyTrafficCardAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismissPopup();
	}
}
