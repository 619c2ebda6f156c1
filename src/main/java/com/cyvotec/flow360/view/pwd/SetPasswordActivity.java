/*
 * Screen for drawing and saving a gesture password. onCreate reads the user's uuid from
 * preferences, defaulting to -1, and hands finished patterns to SetPasswordListener. That listener
 * copies each pattern into the package-visible password field. SaveResetClickListener later reads
 * that field and the uuid to save the pattern. Both listeners reach the view, these fields and
 * showToast directly, so those members stay package-private.
 */
package com.cyvotec.flow360.view.pwd;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.util.PreferenceStore;

public class SetPasswordActivity extends Activity {

	private TextView tipView;
	LocusPassWordView locusView;
	int uuid;
	String password;
	private Toast toast;
	private boolean firstSetup = true;
	
	/**
	 * Reuses one Toast, so a new message replaces the text on screen instead of queueing another
	 * toast behind it.
	 */
	final void showToast(CharSequence message) {  
	    if (null == toast) {  
	        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
	    } else {  
	        toast.setText(message);  
	    }  
	  
	    toast.show();  
	} 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setpassword_activity);
		tipView = (TextView) findViewById(R.id.tv_setpassword_01);
		tipView.setTypeface(WelcomeActivity.fontTypeface);
		uuid = PreferenceStore.getInt(this,"property_name","key_uuid", -1);
		locusView = (LocusPassWordView) findViewById(R.id.mLocusPassWordView);
		locusView.setListener(new SetPasswordListener(this));
		SaveResetClickListener clickListener = new SaveResetClickListener(this);
		Button saveButton = (Button) findViewById(R.id.tvSave);
		saveButton.setOnClickListener(clickListener);
		Button resetButton = (Button) findViewById(R.id.tvReset);
		resetButton.setOnClickListener(clickListener);
		resetButton.setTypeface(WelcomeActivity.fontTypeface);
		saveButton.setTypeface(WelcomeActivity.fontTypeface);
		
		// When a pattern is already stored for this uuid, the user is prompted to draw and
		// firstSetup records that this is not a first setup.
		if (locusView.hasPassword(uuid)) {
			firstSetup = false;
			showToast("请绘制手势密码");
		}
	}
	
	@Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
    	super.onStop();
    }
	
	@Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
