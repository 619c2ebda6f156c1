/*
 * Opens PersonalCenterActivity and passes the "balance" extra. The value is the text currently
 * displayed in balanceText, so the next screen gets exactly what is shown, not a freshly fetched
 * value.
 */
package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;

class PersonalCenterClickListener implements View.OnClickListener {

	final MainActivity activity;

	PersonalCenterClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 将余额信息传输到下一个界面
		Intent intent = new Intent(activity, PersonalCenterActivity.class);
		intent.putExtra("balance", activity.balanceText.getText().toString());
		activity.startActivity(intent);
	}
}
