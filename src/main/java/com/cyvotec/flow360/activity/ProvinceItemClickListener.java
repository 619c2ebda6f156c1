package com.cyvotec.flow360.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvotec.flow360.util.PreferenceStore;

/**
 * 选中省份：保存到 key_province_city，进入主页面。
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	final SelectProinceActivity activity;

	ProvinceItemClickListener(SelectProinceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String province = activity.provinces[position];
		if ("c重庆".equals(province)) {
			province = "重庆";
		}
		PreferenceStore.putString(activity, "property_name", "key_province_city", province);
		activity.startActivity(new Intent(activity, NewMainActivity.class));
		activity.finish();
	}
}
