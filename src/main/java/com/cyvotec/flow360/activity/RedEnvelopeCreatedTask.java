/*
 * After the red envelope is created, dismisses the session manager and opens
 * SendRedEnvelopeActivity with pendingText as its shareUrl extra. It then finishes the envelope
 * screen so that screen leaves the back stack.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;

class RedEnvelopeCreatedTask implements Runnable {

	final PayPasswordSubmitTask task;

	RedEnvelopeCreatedTask(PayPasswordSubmitTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.envelope.sessionManager.dismiss();
		Intent giveredIntent = new Intent(task.listener.envelope,
				SendRedEnvelopeActivity.class);
		giveredIntent.putExtra(
				"shareUrl",
				task.listener.envelope.pendingText);
		task.listener.envelope.startActivity(giveredIntent);
		task.listener.envelope.finish();
	}

}
