/*
 * Lists the account's unused discount cards of one type. onCreate reads the stored key_uuid value,
 * the preselected card id and the type id from the intent. It then binds the views and loads the
 * list synchronously through TrafficDataDao into a DazheCardAdapter, which also gets the handler,
 * the uuid and the selected id. An empty list hides the ListView and shows a placeholder image.
 * fetchCards is a background path that shows the loader and runs DaZheLoadTask with this activity.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.DazheCardAdapter;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.model.ReaderSettings;
import com.cyvotec.flow360.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class DaZheCardsActivity extends Activity implements View.OnClickListener {
	private DazheCardAdapter cardAdapter;
	private ArrayList<ReaderSettings> cardItems;
	private LoadingDialog loader;

	private RelativeLayout finishButton;
	private ImageView emptyImage;
	private RelativeLayout unusedButton;
	private ListView cardList;
	private TextView titleText;
	private TextView subtitleText;
	private static boolean autoRefresh = true;
	private int typeId;
	int uuid;
	private int selectedDazheId;// 传参过来的

	Handler handler = new DaZheHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dazhe_card);
		loader = new LoadingDialog();
		uuid = PreferenceStore.getInt2(this,
				"property_name", "key_uuid", -1);
		this.selectedDazheId = this.getIntent().getIntExtra("select_dazhe_id",
				-1);
		// Integer.parseInt throws if typ_id is absent or is not a decimal integer, so callers must
		// pass it as a numeric string extra, not as an int.
		this.typeId = Integer.parseInt(this.getIntent().getStringExtra("typ_id"));
		initViews();// 初始化 View
		loadCards();// 加载卡券 并展现
	}

	private void initViews() {
		this.cardList = (ListView) findViewById(R.id.dazhe_card_lv);
		this.finishButton = (RelativeLayout) findViewById(R.id.dazhe_finish_im);
		this.unusedButton = (RelativeLayout) findViewById(R.id.dazhe_card_unUse);
		this.titleText = ((TextView) findViewById(R.id.dazhe_card_tv01));
		this.subtitleText = ((TextView) findViewById(R.id.dazhe_card_tv02));
		this.emptyImage = (ImageView) findViewById(R.id.dazhe_nocards);
		this.finishButton.setOnClickListener(this);
		this.unusedButton.setOnClickListener(this);
		titleText.setTypeface(WelcomeActivity.fontTypeface);
		subtitleText.setTypeface(WelcomeActivity.fontTypeface);
	}

	private void loadCards() {
		this.cardItems = TrafficDataDao.getUnusedDiscountCards(this, uuid,
				typeId);
		this.cardAdapter = new DazheCardAdapter(this, cardItems, handler, uuid,
				selectedDazheId);
		// Visibility is decided from cardItems before the adapter is attached to the list.
		updateEmptyState();
		cardList.setAdapter(cardAdapter);
	}

	private void updateEmptyState() {
		if (cardItems.size() > 0) {
			this.cardList.setVisibility(View.VISIBLE);
			this.emptyImage.setVisibility(View.GONE);
		} else {
			this.cardList.setVisibility(View.GONE);
			this.emptyImage.setVisibility(View.VISIBLE);
		}
	}

	private void reload() {
		fetchCards();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dazhe_finish_im:
			finish();
			break;
		case R.id.dazhe_card_unUse:// 不使用优惠卡
			// Choosing no card writes select_ispay false and select_dazhe_id -1 to preferences
			// before closing, so an earlier stored selection is cleared.
			PreferenceStore.putBoolean(this,
					"property_name",
					"select_ispay", false);
			PreferenceStore.putInt(this, "property_name",
					"select_dazhe_id", -1);
			finish();
			break;
		default:
			break;
		}
	}

	private void fetchCards() {
		loader.show(this);
		// The loader is shown on the main thread first, and the task gets this activity.
		new Thread(new DaZheLoadTask(this)).start();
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
