/*
 * Rebuilds the activity's popup on click, fills it with the activity's stored popup content and
 * shows it centred over the clicked view's grandparent.
 */
package com.cyvotec.flow360.activity;

import android.view.Gravity;
import android.view.View;

class AboutClickListener implements View.OnClickListener {
	AboutClickListener(AbouFlow360tActivity abouFlow360tActivity) {
		this.activity = abouFlow360tActivity;
	}

	final AbouFlow360tActivity activity;

	@Override
	public void onClick(View v) {
		activity.initPopupWindow();
		activity.setupPopup(activity.popupContent);
		activity.popupWindow.showAtLocation(((View) v.getParent().getParent()),Gravity.CENTER, 0, 0);
	}
}
