package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.common.QrCodeGenerator;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ShareHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;

import java.util.HashMap;

/**
 * 讨红包第二步：向服务器要讨红包的链接，显示成二维码，可分享给好友或保存
 */
public class GetRedEnvelopeTwoActivity extends Activity {

	Handler handler;
	LoadingDialog loadingDialog;
	ImageView qrCodeImage;
	UMSocialService socialService;
	HashMap<String, String> statParams = new HashMap<String, String>();
	int uuid;
	String begMessage;
	String redTitle;
	String begUrl = "";
	private ShareHelper shareHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_redenvelope_two);
		uuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		begMessage = getIntent().getStringExtra("begRedPromate");
		redTitle = getIntent().getStringExtra("red_title");
		handler = new RedEnvelopeTwoHandler(this);
		loadingDialog = new LoadingDialog();
		socialService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");
		shareHelper = new ShareHelper(this, socialService);
		qrCodeImage = (ImageView) findViewById(R.id.img_QRCode);
		qrCodeImage.setOnClickListener(new RedEnvelopeSaveDialogListener(this));
		((TextView) findViewById(R.id.tv_sendtofriend)).setTypeface(WelcomeActivity.fontTypeface);
		findViewById(R.id.btnBegRedEnvelope).setOnClickListener(new RedEnvelopeShareListener(this));
		loadingDialog.show(this);
		// 讨红包：标题和讨红包的话交给服务器生成链接
		new Thread(new RedEnvelopeSendTask(this, 1, redTitle, begMessage, "")).start();
	}

	/** 把讨红包链接画成二维码，并把分享内容配好 */
	void generateQrCode() {
		begUrl = TrafficDataDao.getFirstUrl(this, uuid);
		if (begUrl == null || begUrl.equals("")) {
			return;
		}
		try {
			qrCodeImage.setImageBitmap(QrCodeGenerator.createQrCode(begUrl));
		} catch (Exception e) {
			e.printStackTrace();
		}
		shareHelper.shareToPlatforms(redTitle, begUrl, begMessage);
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
