/*
 * Fills invite rows from a list of string-keyed maps: an avatar image found under firand_head,
 * plus name, phone, amount and total-amount text. Each value becomes text through string
 * concatenation, so a missing key or a null value shows as the literal text null. Recycled rows
 * keep their holder in the view tag, and every bind sets all of their fields again, typeface
 * included.
 */
package com.cyvotec.flow360.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.api.ImageLoaderHolder.ImageLoader;
import com.cyvotec.flow360.view.CircularImage;

import java.util.List;
import java.util.Map;

public class InviteAdapter extends BaseAdapter {

	private Context context;
	/**
	 * One map per row; getView reads the keys firand_head, firand_name, firand_tel, firand_money
	 * and firand_money_all.
	 */
	private List<Map<String, Object>> items;

	public InviteAdapter(Context context, List<Map<String, Object>> maps) {
		this.context = context;
		this.items = maps;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index, not the map for that row.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteViewHolder holder = null;
		if (convertView == null) {
			holder = new InviteViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.invite_lvmessage, null);
			convertView.setTag(holder);

			holder.avatar = (CircularImage) convertView
					.findViewById(R.id.firand_head);
			holder.name = (TextView) convertView
					.findViewById(R.id.firand_name);
			holder.telAndName = (TextView) convertView
					.findViewById(R.id.firand_telAndName);
			holder.money = (TextView) convertView
					.findViewById(R.id.firand_money);
			holder.moneyAll = (TextView) convertView
					.findViewById(R.id.firand_money_all);
			
		} else {
			holder = (InviteViewHolder) convertView.getTag();
		}
		
		// The avatar path is loaded through the shared ImageLoader, using the cache directory
		// named in resources, with head_icon passed in as well.
		String firand_avatar_path = ""+ items.get(position).get("firand_head");
		ImageLoader.getInstance(context, context.getString(R.string.cache_dir))
				.displayImage(firand_avatar_path, holder.avatar, 0, R.drawable.head_icon,
						false);
		holder.name.setText(""+ items.get(position).get("firand_name"));
		holder.telAndName.setText(""+ items.get(position).get("firand_tel"));
		holder.money.setText(""+ items.get(position).get("firand_money"));
		holder.moneyAll.setText(""+ items.get(position).get("firand_money_all"));
		//出现中文类型变化处理
		holder.name.setTypeface(WelcomeActivity.fontTypeface);
		// These typeface calls run on every bind, not only at inflation, so reused views also get
		// the typeface.
		holder.telAndName.setTypeface(WelcomeActivity.fontTypeface);
		holder.money.setTypeface(WelcomeActivity.fontTypeface);
		holder.moneyAll.setTypeface(WelcomeActivity.fontTypeface);
		
		return convertView;
	}

	public class InviteViewHolder {
		private CircularImage avatar;
		private TextView name;
		private TextView telAndName;
		private TextView money;
		private TextView moneyAll;
	}

}
