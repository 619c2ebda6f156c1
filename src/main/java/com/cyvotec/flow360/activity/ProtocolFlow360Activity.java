/*
 * Displays the protocol text from a string resource under a title, both in the shared app
 * typeface, with a close image that finishes the activity. Analytics sessions follow the
 * activity's own resume and pause.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;

public class ProtocolFlow360Activity extends Activity  implements View.OnClickListener{
	private ImageView closeButton;
	private TextView titleView;
	private TextView contentView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.protocolactivity);
		
		initViews();
	}
	private void initViews()
	{
		closeButton = (ImageView) findViewById(R.id.close_protocol);
		closeButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.proocol_tv01);
		contentView = (TextView) findViewById(R.id.proocol_tv02);
		contentView.setText(getResources().getString(R.string.string_protocol));
		
		titleView.setTypeface(WelcomeActivity.fontTypeface);
		contentView.setTypeface(WelcomeActivity.fontTypeface);
	}
	
	@Override
	public void onClick(View v) {
		// Only the close image is registered with this listener, so any other id falls through to
		// the empty default.
		switch (v.getId()) {
		case R.id.close_protocol:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
