package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.ProvinceAdapter;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.common.ProvinceStore;
import com.cyvotec.flow360.model.HistoryEntry;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 选择省份：省份表按拼音首字母排序，选中后保存并进入主页面。
 */
public class SelectProinceActivity extends Activity {

	ListView provinceList;
	TextView emptyText;
	String[] provinces = new String[0];
	Handler handler = new ProvinceHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_proince);
		TextView title = (TextView) findViewById(R.id.textview_title);
		title.setTypeface(WelcomeActivity.fontTypeface);
		emptyText = (TextView) findViewById(R.id.txt_content);
		provinceList = (ListView) findViewById(R.id.lvContact);
		provinceList.setOnItemClickListener(new ProvinceItemClickListener(this));
		showProvinces();
		// 省份表还没有数据（首次启动时网络失败），到服务器重新获取
		if (provinces.length == 0) {
			new Thread(new ProvinceLoadTask(this)).start();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	final void showProvinces() {
		ArrayList<String> names = new ArrayList<String>();
		Cursor cur = null;
		try {
			cur = FlowDatabaseHelper.getDatabase(this).query(FlowDatabaseHelper.productProvinceTable,
					new String[] { "province" }, null, null, null, null, null);
			while (cur.moveToNext()) {
				addProvince(names, cur.getString(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null) {
				cur.close();
			}
		}
		// 表为空时用配置中保存的省份列表
		if (names.isEmpty()) {
			for (HistoryEntry entry : ProvinceStore.getInstance().loadProvinces(this)) {
				if (!"暂无数据".equals(entry.getLabel())) {
					addProvince(names, entry.getLabel());
				}
			}
		}
		Collections.sort(names, new ProvincePinyinComparator());
		provinces = names.toArray(new String[names.size()]);
		provinceList.setAdapter(new ProvinceAdapter(this, provinces));
		emptyText.setText(provinces.length == 0 ? "暂无数据" : "请选择您所在的省份");
	}

	private void addProvince(ArrayList<String> names, String name) {
		if (name == null || name.length() == 0 || "全国".equals(name)) {
			return;
		}
		// 重庆的"重"按 zhong 排序会排到 Z，加前缀 c 排在 C 组，显示时去掉
		names.add("重庆".equals(name) ? "c重庆" : name);
	}
}
