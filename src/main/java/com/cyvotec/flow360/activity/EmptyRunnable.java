/*
 * A Runnable whose run does nothing; the activity it holds is never read.
 */
package com.cyvotec.flow360.activity;

class EmptyRunnable implements Runnable {
	final PersonalInformationActivity activity;

	EmptyRunnable(PersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

	}
}
