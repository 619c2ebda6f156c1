/*
 * Click handler that leaves the gesture lock for a full login. It clears the stored gesture
 * password for the current uuid and blanks the saved preferences. It then opens LoginActivity and
 * closes the lock screen.
 */
package com.cyvotec.flow360.view.pwd;

import android.content.Intent;
import android.view.View;

import com.cyvotec.flow360.activity.LoginActivity;
import com.cyvotec.flow360.util.PreferenceStore;

class LoginJumpListener implements View.OnClickListener{

	final LockLoginActivity activity;

	LoginJumpListener(LockLoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		/*
		 * 清空数据
		 * */
		activity.passwordView.clearPassword(activity.uuid) ;
		PreferenceStore.putString(activity, "property_name", "key_special", "");
		// -1 is also the default that SetPasswordActivity uses when it reads key_uuid, so later
		// reads get the same value as when no uuid was stored.
		PreferenceStore.putInt(activity,"property_name", "key_uuid", -1);

		Intent intent  = new  Intent(activity, LoginActivity.class);
		intent.putExtra("isJumpMain", true);
		activity. startActivity(intent);
		activity.finish();
	}
}
