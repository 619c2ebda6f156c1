/*
 * Shows the user's referral code as an editable invitation message, a plain code label and a QR
 * code, and lets the user copy the message or open a save dialog. onCreate raises window
 * brightness and looks up the stored code for the preference uuid through TrafficDataDao. When
 * that lookup returns a zero-length string, it falls back to the rec_code extra. initViews then
 * builds the message, label and QR image from the same inviteCodeFiand. Tapping the background
 * layout closes the screen.
 */
package com.cyvotec.flow360.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.QrCodeGenerator;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;

public class InviteWayActivity extends Activity implements View.OnClickListener {
	//视图
	private EditText inviteBody;
	private TextView inviteCode;
	private Button inviteCopy;
	private TextView provinceText;
	private ImageView erWeiMa;
	private TextView inviteBodyRuleText1,inviteBodyRuleText2;
	private RelativeLayout rl;
	LinearLayout canvasLin;
	
	private Intent intent;
	private String inviteCodeFiand="";
	//用户好友信息
	private int uuid;

	/**
	 * 初始化邀请渠道页面，设置当前方法显示的布局
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_way);
		// Sets this window's brightness through CommonUtils to level 254 while the screen is open.
		CommonUtils.setWindowBrightness(this, 254);
		intent = getIntent();
		//获取最新的一个推荐码
		uuid = PreferenceStore.getInt2(
				this,
				"property_name",
				"key_uuid", -1);
		inviteCodeFiand = TrafficDataDao.getRecCode(this,
				uuid);
		Log.d("FJP","1invite_code_fiand="+inviteCodeFiand);
		// getRecCode must return non-null, since length() is called on it; a zero-length result
		// switches to the code passed by InviteActivity.
		if(!(inviteCodeFiand.length()>0)){
			inviteCodeFiand = intent.getStringExtra("rec_code");
		}
		initViews();
	}

	/**
	 * 初始化所有视图控件，同时布局显示 
	 */
	private void initViews() {
		provinceText = (TextView)findViewById(R.id.tv_province_01);
		
		rl = (RelativeLayout)findViewById(R.id.finish_this_RL);
		rl.setOnClickListener(this);
		
		inviteBodyRuleText1 = (TextView)findViewById(R.id.invite_tv01);
		inviteBodyRuleText2 = (TextView)findViewById(R.id.invite_tv02);
		
		inviteBody = (EditText) findViewById(R.id.invite_body); //谈话信息
		inviteCopy = (Button) findViewById(R.id.invite_copy);	//复制粘贴版按钮
		inviteCode = (TextView) findViewById(R.id.invite_code); //用户推荐码
		canvasLin = (LinearLayout) findViewById(R.id.canvas_lin); //保存按钮
		canvasLin.setOnClickListener(this);
		
		erWeiMa = (ImageView) findViewById(R.id.invite_er_wei_ma); //二维码
		
		//初始化话语主体和其他信息
		inviteBody.setText(getResources().getString(R.string.invite_body)); //初始化
		// The message is built in order: invite_body text, the code, invite_end text, then
		// invite_url text.
		inviteBody.append(inviteCodeFiand);
		inviteBody.append(getResources().getString(R.string.invite_end));
		inviteBody.append(getResources().getString(R.string.invite_url));
		inviteBody.setTextColor(getResources().getColor(R.color.title_first));
		inviteCopy.setOnClickListener(this);
		// The label and the QR code both depend on inviteCodeFiand, which onCreate resolves before
		// calling initViews.
		inviteCode.setText(inviteCodeFiand);
		
		//显示二维码
		showQrCode();
		
		//字体支持
		provinceText.setTypeface(WelcomeActivity.fontTypeface);
		inviteCopy.setTypeface(WelcomeActivity.fontTypeface);
		inviteBody.setTypeface(WelcomeActivity.fontTypeface);
		inviteBodyRuleText1.setTypeface(WelcomeActivity.fontTypeface);
		inviteBodyRuleText2.setTypeface(WelcomeActivity.fontTypeface);
	}

	/** 从邀请话术中点击复制和保存按钮的监听器 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View paramView) {

		switch (paramView.getId()) {
		case R.id.finish_this_RL:
			//销毁该页面
			finish();
			break;
		case R.id.invite_copy:
			ClipboardManager localClipboardManager = (ClipboardManager) getSystemService(
					CLIPBOARD_SERVICE);
			// Copies the body as it now stands, including any user edits, followed by a fixed
			// query string that carries the code as the v parameter.
			String str = inviteBody.getText().toString()+"?c=taokatao&v="+inviteCodeFiand;
			//复制到剪贴板
			localClipboardManager.setText(str);
			Toast.makeText(getApplicationContext(), "复制粘贴版成功！", Toast.LENGTH_SHORT)
					.show();
			break;
		case R.id.canvas_lin:
			//弹出保存对话框
			final Dialog dialog = new Dialog(this, R.style.mystyle);
			View view = getLayoutInflater().inflate(R.layout.savedialog, null);
			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(true);

			TextView provinceShowText = (TextView) view
					.findViewById(R.id.tv_customdialog_01);
			provinceShowText.setTypeface(WelcomeActivity.fontTypeface);

			TextView payMoneyText = (TextView) view.findViewById(R.id.tvPayMoney);
			payMoneyText.setTypeface(WelcomeActivity.fontTypeface);
			payMoneyText.setText("保存本地SDCard/flow360文件夹");
			Button cancelButton = (Button) view
					.findViewById(R.id.cancel_btn);
			Button sureButton = (Button) view
					.findViewById(R.id.confirm_btn);
			sureButton.setTypeface(WelcomeActivity.fontTypeface);
			cancelButton.setTypeface(WelcomeActivity.fontTypeface);
			sureButton.setOnClickListener(new InviteWayShareListener(this, dialog));
			
			cancelButton.setOnClickListener(new InviteWayCancelListener(this, dialog));
			//弹出保存对话框
			dialog.show();
			break;
		}
	}
	
	/**
	 * 显示二维码
	 */
	private void showQrCode(){
		String qrCodeText = getResources().getString(R.string.invite_url);

		// Example: with code AB12 the encoded text is the invite_url string followed by
		// "?rec_code=AB12".
		qrCodeText = qrCodeText+"?rec_code="+inviteCodeFiand;
		Bitmap qrCodeBitmap = null;
		try {
			qrCodeBitmap = QrCodeGenerator.createQrCode(qrCodeText);
		} catch (com.google.zxing.WriterException e) {
			e.printStackTrace();
		}
		if(qrCodeBitmap!=null){
			erWeiMa.setImageBitmap(qrCodeBitmap);
		}
	}
	
	/**************** layout life cycle begin ********************/
	@Override
	public void onResume() {
		// The superclass call comes first, then the analytics resume, mirrored in onPause.
		super.onResume();

		//友盟统计
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		//友盟统计
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	/**************** layout life cycle end ********************/
}
