/*
 * On a save click, shows a saving toast and the progress dialog, then hands SaveBitmapTask to
 * CommonUtils.runInThread. SaveDoneTask later dismisses the dialog and closes the screen.
 */
package com.cyvotec.flow360.activity;

import android.view.View;
import android.widget.Toast;

import com.cyvotec.flow360.util.CommonUtils;

class SavePicClickListener implements View.OnClickListener {
	final PicActivity activity;

	SavePicClickListener(PicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity.getApplicationContext(), "正在保存...",
				Toast.LENGTH_SHORT).show();
		activity.commonHelper.show(activity);
		CommonUtils.runInThread(new SaveBitmapTask(this));
	}
}
