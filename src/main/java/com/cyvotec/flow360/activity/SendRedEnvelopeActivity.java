package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.QrCodeGenerator;
import com.cyvotec.flow360.util.ShareHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;

import java.util.HashMap;

/**
 * 红包已生成：显示红包链接和二维码，可分享给好友，也可保存成图片
 */
public class SendRedEnvelopeActivity extends Activity {

	View contentView;
	String shareUrl;
	ShareHelper shareHelper;
	UMSocialService socialService;
	HashMap<String, String> statParams = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = getLayoutInflater().inflate(R.layout.send_red, null);
		setContentView(contentView);
		shareUrl = getIntent().getStringExtra("shareUrl");
		socialService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");
		shareHelper = new ShareHelper(this, socialService);

		TextView titleText = (TextView) findViewById(R.id.tv_send_01);
		TextView urlText = (TextView) findViewById(R.id.tv_send_02);
		TextView saveText = (TextView) findViewById(R.id.tv_send_03);
		titleText.setTypeface(WelcomeActivity.fontTypeface);
		urlText.setTypeface(WelcomeActivity.fontTypeface);
		saveText.setTypeface(WelcomeActivity.fontTypeface);
		urlText.setText(shareUrl);
		try {
			((ImageView) findViewById(R.id.imgQR)).setImageBitmap(QrCodeGenerator.createQrCode(shareUrl));
		} catch (Exception e) {
			e.printStackTrace();
		}
		findViewById(R.id.imgBtnSend).setOnClickListener(new SendRedEnvelopeShareListener(this));
		saveText.setOnClickListener(new SaveImageDialogListener(this));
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
