package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

/**
 * 讨红包第一步：写讨红包的话（可换一换），下一步生成二维码
 */
public class GetRedEnvelopeActivity extends Activity {

	EditText begMessageInput;
	String defaultText = "";
	Handler handler;
	LoadingDialog loadingDialog;
	int uuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_redenvelope);
		uuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		handler = new RedEnvelopeHandler(this);
		loadingDialog = new LoadingDialog();
		begMessageInput = (EditText) findViewById(R.id.etBegMessage);
		begMessageInput.setTypeface(WelcomeActivity.fontTypeface);
		findViewById(R.id.get_red).setOnClickListener(new HideKeyboardListener(this));
		findViewById(R.id.lltSwitchPromate).setOnClickListener(new RedEnvelopeRefreshListener(this));
		findViewById(R.id.btnNextStep).setOnClickListener(new RedEnvelopeNextListener(this));
		loadData();
	}

	/** 向服务器取讨红包的话 */
	void loadData() {
		loadingDialog.show(this);
		new Thread(new RedEnvelopeFetchTask(this)).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
