package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.model.Feed;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 发红包入口：选流量红包或话费红包，以弹出层的样子盖在来源页面上
 */
public class GiveRedEnvelope extends Activity implements View.OnClickListener {

	private String redType;
	private Feed cardKind;
	private Map<String, String> eventParams = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.give_redenvelope);
		// 从卡包进来时带着卡种和红包类型，从分分红包进来时只带 comfrom
		redType = getIntent().getStringExtra("red_type");
		cardKind = (Feed) getIntent().getSerializableExtra("trafficcardkindsandcount");
		findViewById(R.id.imgGiveTrafficRedEnvelope).setOnClickListener(this);
		findViewById(R.id.imgGivePhoneRedEnvelope).setOnClickListener(this);
		findViewById(R.id.layout_give).setOnClickListener(new GiveRedEnvelopeClickListener(this));
		findViewById(R.id.lin_img_back).setOnClickListener(new GiveRedEnvelopeClickListener(this));
		((TextView) findViewById(R.id.tv_give_01)).setTypeface(WelcomeActivity.fontTypeface);
		((TextView) findViewById(R.id.tv_give_02)).setTypeface(WelcomeActivity.fontTypeface);
	}

	@Override
	public void onClick(View v) {
		String chosen = v.getId() == R.id.imgGivePhoneRedEnvelope ? "red_phone" : "red_traffic";
		eventParams.put("GiveRedEnvelope_" + chosen, "发红包：" + (chosen.equals("red_phone") ? "话费红包" : "流量红包"));
		MobclickAgent.onEvent(this, "GiveRedEnvelope_" + chosen, eventParams);
		Intent intent = new Intent(this, GiveTrafficRedEnvelope.class);
		intent.putExtra("red_type", chosen);
		intent.putExtra("red_type_two", "red_all");
		// 卡包里选中的卡种只带给同类的红包
		if (cardKind != null && chosen.equals(redType)) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("trafficcardkindsandcount", cardKind);
			intent.putExtras(bundle);
		}
		startActivity(intent);
		dismissPopup();
	}

	/** 关闭弹出层 */
	void dismissPopup() {
		finish();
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
