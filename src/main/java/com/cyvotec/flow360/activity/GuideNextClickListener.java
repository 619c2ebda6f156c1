/*
 * On click, moves from the guide screen to SelectProinceActivity and finishes the guide, so Back
 * does not return to it.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;

class GuideNextClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideNextClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, SelectProinceActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
