/*
 * Relays handler messages to an AutoListView on the handler's thread, and calls smoothScrollHeader
 * only for what code 101.
 */
package com.cyvotec.flow360.view.listview;

import android.os.Handler;
import android.os.Message;

class ListHandler extends Handler{
	
	final AutoListView listView;
	
	ListHandler(AutoListView listView) {
		
		this.listView = listView;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 101:
				listView.smoothScrollHeader();
				break;
			default:
				break;
		}
	}
}
