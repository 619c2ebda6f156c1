/*
 * Turns the comma-separated key_province preference into a list of labelled entries, skipping any
 * entry equal to 全国. A lazily created shared instance is offered, but the public constructor also
 * allows separate ones.
 */
package com.cyvotec.flow360.common;

import android.content.Context;

import com.cyvotec.flow360.model.HistoryEntry;
import com.cyvotec.flow360.util.PreferenceStore;

import java.util.ArrayList;

public class ProvinceStore {
	private ArrayList<HistoryEntry> provinces;
	private HistoryEntry province;

	private static ProvinceStore instance = null;
	public ProvinceStore(){}
	public static ProvinceStore getInstance(){
		if(instance == null){
			instance = new ProvinceStore();
		}
		return instance;
	}
	
	public ArrayList<HistoryEntry> loadProvinces(Context context) {
		provinces = new ArrayList<HistoryEntry>();
		String[] citys = PreferenceStore.getString2(context,
				"property_name",
				"key_province", "暂无数据")
				.split(",");
		// For example, "A,全国,B" gives entries A and B, and a missing preference gives a single
		// entry holding the default text.
		for (int i = 0; i < citys.length; i++) {
			province = new HistoryEntry();
			if(!"全国".equals(citys[i])){
				province.setLabel(citys[i]);
				provinces.add(province);
			}
		}
		return provinces;
	}
}
