/*
 * Binds a list of Pair values to list rows, showing each pair's first value as the phone text and
 * its second as the source text. A row view is inflated only when no recycled view is given, and
 * its holder is kept in the view tag, so later binds only change the text. Callers change the
 * public items list and then call refresh to redraw.
 */
package com.cyvotec.flow360.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.model.Pair;

import java.util.ArrayList;

public class ChargeHistoryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Holds the list passed to the constructor, not a copy, so changes made through this field or
	 * through the caller's reference both appear after refresh.
	 */
	public ArrayList<Pair> items;

	public ChargeHistoryAdapter(Context context, ArrayList<Pair> pairs) {
		this.context = context;
		this.items = pairs;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	/**
	 * Returns the position index, not the Pair; read items directly to get the data.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ChargeViewHolder holder = null;
		if (convertView == null) {
			holder = new ChargeViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.history_itemforcharge,null);
			convertView.setTag(holder);
			holder.phoneText = (TextView) convertView.findViewById(R.id.tv_phoneNumber);
			holder.phoneText.setTypeface(WelcomeActivity.fontTypeface);
			holder.sourceText = (TextView) convertView.findViewById(R.id.tv_source);
			holder.sourceText.setTypeface(WelcomeActivity.fontTypeface);
			holder.container = (LinearLayout) convertView.findViewById(R.id.lltTelPhone);
		} else {
			holder = (ChargeViewHolder) convertView.getTag();
		}
		holder.phoneText.setText(items.get(position).getFirst());
		holder.sourceText.setText(items.get(position).getSecond());
		return convertView;
	}

	public class ChargeViewHolder {
		private TextView phoneText;
		private TextView sourceText;
		private LinearLayout container;
	}

}
