package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;

/**
 * 操作成功提示页：way=1 卡券出售成功，way=2 充值请求提交成功
 */
public class SuessOK extends Activity {
	DialogHelper dialogHelper = new DialogHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.confirm_xml);
		TextView titleText = (TextView) findViewById(R.id.show_title);
		TextView bodyText = (TextView) findViewById(R.id.show_body1);
		if (getIntent().getIntExtra("way", 0) == 1) {
			titleText.setText("出售成功");
			bodyText.setText("卡券已上架出售，售出后收益将转入您的余额");
		} else {
			titleText.setText("充值成功");
			bodyText.setText("充值请求提交成功，请注意查收运营商短信通知");
		}
		Button okButton = (Button) findViewById(R.id.is_OK);
		okButton.setOnClickListener(new SuccessConfirmListener(this));
		ImageView closeImage = (ImageView) findViewById(R.id.show_imageColes);
		closeImage.setOnClickListener(new SuccessDismissListener(this));
	}

	/** 提示框的显示与隐藏，隐藏即关闭提示页 */
	static class DialogHelper {
		void setVisible(Activity activity, boolean visible) {
			activity.setVisible(visible);
			if (!visible) {
				activity.finish();
			}
		}
	}
}
