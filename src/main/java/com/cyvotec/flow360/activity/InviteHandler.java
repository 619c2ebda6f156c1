/*
 * Applies invite screen updates when background tasks send message codes. InviteLoadTask sends 10
 * after filling people, money and status, or 11 when no usable data arrived. InviteCheckTask sends
 * 200 or 201 after a reward claim. Codes 10, 11, 200 and 201 each dismiss the loader first.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;

class InviteHandler extends Handler {
	final InviteActivity activity;

	InviteHandler(InviteActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10:
		    activity.loader.dismiss();
			activity.updatePeopleImage(activity.people);
			activity.moneyText.setText(activity.money+"元");
			activity.peopleCountText.setText(activity.people+"");
			// Settling is disabled when status is 1 or nobody was invited; the click listener is
			// attached only for status 0, so any other status leaves the button as it was.
			if (activity.status == 1||activity.people<1) {
				activity.settleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.invite_gray_icon));
				activity.settleButton.setClickable(false);
			} else {
				if (activity.status == 0) {
					activity.settleButton.setOnClickListener(activity);
				}
			}
			break;
		case 11:
		    activity.loader.dismiss();
			break;
		case 100:
			if (activity.friendCount >= 1) {
				activity.friendListView.setVisibility(View.VISIBLE);
				activity.showFriendList(true);
			}
			activity.addMoreLayout.setVisibility(View.GONE);
			break;
		case 200:
			activity.loader.dismiss();
			ToastUtil.show(activity, "结算完成！");
			activity.settleButton.setClickable(false);
			activity.settleButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.invite_gray_icon));
			// Stores the settled state in preferences so it is kept beyond this screen.
			PreferenceStore.putString(activity, "property_name",
					"dorec_status", "OK");
			break;
		case 201:
			activity.loader.dismiss();
			break;
		default:
			break;
		}
	}
}
