/*
 * Decides where the app goes from the welcome screen when message 101 arrives. It reads the
 * first-run flag, the stored province and city, and the local user record. A record with count 1
 * goes to LockLoginActivity, a first run goes to GuideActivity, and other launches go to
 * NewMainActivity or SelectProinceActivity. Every path finishes the welcome activity.
 */
package com.cyvotec.flow360.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.OrderInfo;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.pwd.LockLoginActivity;

class WelcomeHandler extends Handler
{
	final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		default:
			break;

		case 101:
			String firstin = PreferenceStore.getString2((Context)this.activity, "property_name",
					"key_firstin", "");
			OrderInfo orderInfo = TrafficDataDao.getUserInfo( activity, activity.userId);
			String providerCity = PreferenceStore.getString2((Context)this.activity, "property_name",
					"key_province_city", "");
			// A missing user record counts as 0, so it never leads to the lock screen.
			int count = orderInfo == null ? 0 : orderInfo.getCount();//查询count
			// Checked before the first-run flag, so count 1 leads to login even on a first run.
			if(count==1){
				Intent intent = new Intent();
				intent.setClass((Context)this.activity, LockLoginActivity.class);
				intent.putExtra("jumpAction", "login");
				activity.startActivity(intent);
				
				activity.finish();
				break;
			}
			if (firstin.equals("notfirst"))
			{
				Intent intent = new Intent();
				if (orderInfo == null)
				{
					if (providerCity.length() > 0)
						intent.setClass((Context)this.activity, NewMainActivity.class);
					else
						intent.setClass((Context)this.activity, SelectProinceActivity.class);
					
				}else{
					
					// A non-empty pay type from the user record wins and is saved as the province
					// and city for later launches. For example, an empty pay type with no stored
					// city falls through to SelectProinceActivity.
					if (orderInfo.getPayType().length() > 0)
					{
						intent.setClass((Context)this.activity, NewMainActivity.class);
						PreferenceStore.putString((Context)this.activity, "property_name",
								"key_province_city", orderInfo.getPayType());
					}else{
						if (providerCity.length() > 0)
							intent.setClass((Context)this.activity, NewMainActivity.class);
						else
							intent.setClass((Context)this.activity, SelectProinceActivity.class);
					}
				}
				activity.startActivity(intent);
				activity.finish();
				
			} else
			{
				activity.showFirstRunGuide();
				Intent intent = new Intent();
				intent.setClass((Context)this.activity, GuideActivity.class);
				activity.startActivity(intent);
				activity.finish();
				// The flag is written only on this path, so the guide appears once and later
				// launches take the branch above.
				PreferenceStore.putString((Context)this.activity, "property_name",
						"key_firstin", "notfirst");
			}
			break;
		}
	}
}
