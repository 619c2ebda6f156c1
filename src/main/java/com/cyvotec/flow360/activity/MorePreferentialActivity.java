/*
 * Shows a list of offers. It reads banners from TrafficDataDao, keeps only those whose
 * getEnabled() value is 27, and binds what is left to the ListView through
 * MorePreferentialAdapter.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.MorePreferentialAdapter;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.ProductInfo;
import com.cyvotec.flow360.util.CommonUtils;

import java.util.ArrayList;

/**
 * Title：更多优惠
 */
public class MorePreferentialActivity extends Activity {
	private ListView listView;
	private ArrayList<ProductInfo> preferentialList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_preferential);
		listView = (ListView) findViewById(R.id.lv_more_preferential);
		// The list is replaced by its filtered copy before the adapter is built, so the adapter
		// sees only matching entries.
		preferentialList = TrafficDataDao.getBannersByEndTime(this);
		preferentialList = filterPreferential(preferentialList);
		System.out.println("@@@@@@@@@@" + preferentialList.size());
		MorePreferentialAdapter adapter = new MorePreferentialAdapter(this, preferentialList);
		listView.setAdapter(adapter);
	}

	/**
	 * 过滤更多优惠，只保留类型为27的数据展示在更多优惠栏目中，其他类型不展示
	 */
	private ArrayList<ProductInfo> filterPreferential(
			ArrayList<ProductInfo> preferentialList) {
		// Builds a new list in the original order and leaves the input unchanged; an empty input
		// gives an empty result.
		ArrayList<ProductInfo> filterList = new ArrayList<ProductInfo>();
		CommonUtils.getCurrentCompactDateTime();

		for (int i = 0; i < preferentialList.size(); i++) {
			if (preferentialList.get(i).getEnabled() == 27) {
				filterList.add(preferentialList.get(i));
			}
		}
		return filterList;
	}

}
