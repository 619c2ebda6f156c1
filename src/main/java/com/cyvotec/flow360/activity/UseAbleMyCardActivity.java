package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.UsableCardAdapter;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.BookInfo;
import com.cyvotec.flow360.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 养卡：选择魔法卡可以养的卡券，选中后返回 key_select_product_id (resultCode 10)
 */
public class UseAbleMyCardActivity extends Activity {
	List<BookInfo> products;
	private ListView cardList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useablemycard);
		int uuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
		// 魔法卡可用的产品类型 id，逗号分隔
		String useableId = getIntent().getStringExtra("useableid");
		List<String> ids = Arrays.asList((useableId == null ? "" : useableId)
				.split(","));
		ArrayList<BookInfo> usable = new ArrayList<BookInfo>();
		for (BookInfo card : TrafficDataDao.getPurchasedProductGroups(this, uuid)) {
			if (ids.contains(String.valueOf(card.getBookId()))) {
				usable.add(card);
			}
		}
		products = usable;
		cardList = (ListView) findViewById(R.id.lv_myuseablecard);
		cardList.setAdapter(new UsableCardAdapter(this, usable));
		cardList.setOnItemClickListener(new SelectProductClickListener(this));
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
