package com.cyvotec.flow360.view.listview;

/***
 * Moves the header of the list back by its content height.
 *
 */
class AutoScrollTask implements Runnable{

		final AutoListView owner;
		
		AutoScrollTask(AutoListView task) {
			owner = task;
		}

		@Override
		public void run() {
			// Passes the negated header content height. For example, a 120px header gives -120.
			owner.setHeaderPadding(-owner.headerContentHeight);
		}
}
