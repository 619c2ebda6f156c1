package com.cyvotec.flow360.activity;

/**
 * Runs on the UI thread; -1 is Activity.RESULT_OK.
 */
class SaveDoneTask implements Runnable {
	final SaveBitmapTask saveTask;

	SaveDoneTask(SaveBitmapTask saveTask) {
		this.saveTask = saveTask;
	}

	@Override
	public void run() {
		saveTask.clickListener.activity.commonHelper.dismiss();
		saveTask.clickListener.activity.setResult(-1);
		saveTask.clickListener.activity.finish();
	}
}
