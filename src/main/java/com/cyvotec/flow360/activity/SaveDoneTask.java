/*
 * Dismisses the progress dialog and finishes the picture screen with RESULT_OK once the cropped
 * image has been saved.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;

/**
 * Runs on the UI thread.
 */
class SaveDoneTask implements Runnable {
	final SaveBitmapTask saveTask;

	SaveDoneTask(SaveBitmapTask saveTask) {
		this.saveTask = saveTask;
	}

	@Override
	public void run() {
		saveTask.clickListener.activity.commonHelper.dismiss();
		saveTask.clickListener.activity.setResult(Activity.RESULT_OK);
		saveTask.clickListener.activity.finish();
	}
}
