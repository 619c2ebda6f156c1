/*
 * Runs after the greeting request succeeds: it dismisses the session manager, calls
 * queryFirstNotice, and fills the greeting field from userInfo.
 */
package com.cyvotec.flow360.activity;

class GiveTrafficSuccessTask implements Runnable {

	final GiveTrafficRedEnvelopeTask task;

	GiveTrafficSuccessTask(GiveTrafficRedEnvelopeTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.envelope.sessionManager.dismiss();
		task.envelope.queryFirstNotice();
		task.envelope.greetingsEdit.setText(task.envelope.userInfo.getGreeting());
	}

}
