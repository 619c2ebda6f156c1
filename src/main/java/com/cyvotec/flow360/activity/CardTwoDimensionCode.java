/*
 * Shows one owned card's details and a QR code for it. onCreate stores the key_uuid value, then
 * initViews fills the info lines from intent extras and calls loadQrCode, which shows a loading
 * dialog and runs QrCodeTask with this activity on a new thread. Tapping the QR image opens a
 * confirmation dialog, and its two buttons are handled by save and dismiss listeners that get the
 * dialog. Fields such as qrImage, loader, orderCode and handler are package-private, so those
 * helper classes in this package can reach them.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

public class CardTwoDimensionCode extends Activity implements View.OnClickListener {
	private TextView msgText;
	private TextView haveText;
	ImageView qrImage;
	private TextView shareText;
	LoadingDialog loader;
	String qrContent = "";
	String orderCode = null;
	String verifyCode = null;
	int cardId;
	private Intent intent;
	private TextView trafficText;
	private String productTypeCode = null;
	private String cardInfoLabel = "卡券信息:";
	private String remainLabel = "还剩余";
	private String countUnitLabel = "张";

	private String coType = null;
	private String useRange = null;
	private String amount = null;
	private String unit = null;
	private int paces = 0;
	Handler handler = new QrCodeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_traffcicard_information);
		CommonUtils.setBrightness(this, 254);
		loader = new LoadingDialog();
		// cardId holds the stored key_uuid value, not an id taken from the intent.
		cardId = PreferenceStore.getInt2(this,
				"property_name", "key_uuid", -1);

		initViews();
	}

	private void initViews() {
		this.shareText = ((TextView) findViewById(R.id.tv_sendtofriend));
		shareText.setTypeface(WelcomeActivity.fontTypeface);
		this.msgText = (TextView) findViewById(R.id.card_msg);
		this.haveText = (TextView) findViewById(R.id.card_have);
		this.qrImage = (ImageView) findViewById(R.id.card_2_image);
		qrImage.setOnClickListener(this);
		intent = getIntent();
		orderCode = intent.getStringExtra("ordercode");
		verifyCode = intent.getStringExtra("verifycode");
		coType = intent.getStringExtra("cotype");
		useRange = intent.getStringExtra("userange");
		amount = intent.getStringExtra("amount");
		unit = intent.getStringExtra("unit");
		productTypeCode = intent.getStringExtra("producttypecode");
		paces = intent.getIntExtra("my_traffic_paces", -1);
		// Concatenation turns any missing extra into the text null; with cotype absent, for
		// example, the line starts 卡券信息:null.
		msgText.setText(cardInfoLabel + coType + useRange + productTypeCode
				+ amount + unit);
		// A missing count gives -1, so the line reads 还剩余-1张.
		haveText.setText(remainLabel + paces + countUnitLabel);
		// Called before trafficText is looked up, so the background task is already running while
		// the remaining typefaces are set.
		loadQrCode();

		trafficText = ((TextView) findViewById(R.id.tv_trafficard_00));
		msgText.setTypeface(WelcomeActivity.fontTypeface);
		haveText.setTypeface(WelcomeActivity.fontTypeface);
		trafficText.setTypeface(WelcomeActivity.fontTypeface);
	}

	private void loadQrCode() {
		// The dialog is shown on the main thread before the worker thread starts.
		loader.show(this);
		new Thread(new QrCodeTask(this)).start();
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

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.card_2_image) {
			final Dialog dialog = new Dialog(this, R.style.mystyle);
			LayoutInflater inflater = getLayoutInflater();
			View payView = inflater.inflate(R.layout.savedialog, null);
			dialog.setContentView(payView);
			// Touching outside the dialog dismisses it too.
			dialog.setCanceledOnTouchOutside(true);
			TextView saveTip = (TextView) payView
					.findViewById(R.id.tvPayMoney);
			saveTip.setText("保存SDCard/flow360文件夹");
			Button btCancel = (Button) payView.findViewById(R.id.cancel_btn);
			Button btConfirm = (Button) payView.findViewById(R.id.confirm_btn);
			// Both button listeners get this dialog as well as the activity.
			btConfirm.setOnClickListener(new SaveQrCodeListener(this, dialog));
			btCancel.setOnClickListener(new DismissDialogListener(this, dialog));
			dialog.show();
		}
	}
}
