/*
 * Receives result messages on the thread its Looper belongs to and updates the owning
 * MyTrafficCardAdapter. Code 1701 closes the owner's callback and shows a description popup built
 * from the message payload. Code 1702 only closes the callback, and any other code is ignored.
 */
package com.cyvotec.flow360.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

class ResultHandler extends Handler {
	final MyTrafficCardAdapter owner;

	ResultHandler(MyTrafficCardAdapter myTrafficCardAdapter) {
		this.owner = myTrafficCardAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1701:
			this.owner.callback.dismiss();
			System.out.println("~~~~~~~~~~~~~" + msg.obj);
			// Concatenating with an empty string turns the payload into text, so a null payload
			// shows as "null".
			this.owner.showDescription(msg.obj + "");
			this.owner.showPopup(this.owner.descriptionView);
			// The popup is shown only after showDescription and showPopup have run, centred on the
			// grandparent of the holder's type icon.
			this.owner.popupWindow.showAtLocation((View) this.owner.holder.typeIcon.getParent()
					.getParent(), Gravity.CENTER, 0, 0);
			break;
		case 1702:
			this.owner.callback.dismiss();
			break;
		}
	}
}
