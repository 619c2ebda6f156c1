/*
 * Shows province names with a letter header above the first name of each letter group. The header
 * letter is the first character of toPinyin for the name, and a row shows it only at position 0 or
 * when it differs from the previous name's letter, so the data array must already be ordered by
 * that letter for each letter to appear once. getPositionForSection maps a letter to the first row
 * that has it.
 */
package com.cyvotec.flow360.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ProvinceAdapter extends BaseAdapter implements SectionIndexer{
	
	private Context context;
	private String[] data;
	static String[] sectionLabels;
	// 当前显示的编号
	static int selectedPosition = 0;

	/**
	 * 添加：设置标签
	 *
	 */
	static class ProvinceViewHolder {
		TextView catalog;// 分类字母
		TextView nick;// 省份名称
	}

	public ProvinceAdapter(Context context, String[] data) {
		this.context = context;
		this.data = data;
	}

	public int getCount() {
		return data.length;
	}

	public Object getItem(int position) {
		return data[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		final String item = data[position];
		// selectedPosition is static, so it holds the last position bound by any ProvinceAdapter
		// instance.
		selectedPosition = position;
		final ProvinceViewHolder holder;

		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.province_item, null);
			holder = new ProvinceViewHolder();
			holder.catalog = (TextView) view.findViewById(R.id.provincitem_catalog);
			holder.nick = (TextView) view.findViewById(R.id.provincitem_nick);
			holder.catalog.setTypeface(WelcomeActivity.fontTypeface);
			holder.nick.setTypeface(WelcomeActivity.fontTypeface);
			
		
			view.setTag(holder);
		} else {
			holder = (ProvinceViewHolder) view.getTag();
		}

		
		String catalog = toPinyin(item).substring(0, 1);
		holder.catalog.setText(catalog);
		if (position == 0) {
			// 第一项总是显示标签
			holder.catalog.setVisibility(View.VISIBLE);
			// 显示标签内容
			holder.catalog.setText(catalog);

		} else {
			String lastCatalog = toPinyin(data[position - 1]).substring(0, 1);
			// 与上一个比较，不同显示C
			if (catalog.equals(lastCatalog)) {
				holder.catalog.setVisibility(View.GONE);
			} else {
				holder.catalog.setVisibility(View.VISIBLE);
				// 显示标签内容
				holder.catalog.setText(catalog);
			}
		}

		// This entry is stored with a leading ASCII c, which toPinyin keeps unchanged, so that c
		// becomes its header letter; the shown name leaves it out.
		if(data[position].equals("c重庆")){
			holder.nick.setText("重庆");
		}else{
			holder.nick.setText(data[position]);
		}
		return view;
	}

	public int getPositionForSection(int section) {
		for (int i=0;i<data.length;i++) {
			String l = toPinyin(data[i]).substring(0, 1);
			char firstChar = l.toUpperCase().charAt(0);
			// section is compared as a character code with the upper-cased letter, so section 'B'
			// matches a name whose pinyin starts with B, such as 北京; if nothing matches, the
			// method returns -1.
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	public int getSectionForPosition(int position) {
		return 1;
	}

	public Object[] getSections() {
		return null;
	}
	
	// converts each Chinese character to the first letter of its pinyin
	public static String toPinyin(String str){
		char[] chars = str.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		String pinyin = "";
		for (int i = 0; i < chars.length; i++) {
			// Characters with codes of 128 or below pass through in their original case; any other
			// character is replaced by the first letter of its first pinyin reading, upper case
			// and without tone, so toPinyin("北京") gives "BJ".
			if(chars[i]>128){
				try {
					pinyin += PinyinHelper.toHanyuPinyinStringArray(chars[i], format)[0].charAt(0);
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			}else{
				 pinyin += chars[i];
			}
		}
		return pinyin;
	}
}
