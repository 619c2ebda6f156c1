package com.cyvotec.flow360.view.pwd;

import java.util.TimerTask;

/**
 * Timer task that resets the locus view and asks it to redraw.
 */
class RedrawTask extends TimerTask {

	final LocusPassWordView view;
	RedrawTask(LocusPassWordView view){
		this.view = view;
	}

	@Override
	public void run() {
		view.reset();
		// postInvalidate, unlike invalidate, may be called from the timer's background thread.
		view.postInvalidate();
	}
}
