package com.cyvotec.flow360.activity;

import com.cyvotec.flow360.adapter.ProvinceAdapter;

import java.util.Comparator;

/**
 * 省份按拼音首字母排序，相同首字母的分在一组。
 */
class ProvincePinyinComparator implements Comparator<String> {

	@Override
	public int compare(String a, String b) {
		return ProvinceAdapter.toPinyin(a).toUpperCase()
				.compareTo(ProvinceAdapter.toPinyin(b).toUpperCase());
	}
}
