/*
 * Binds a list of strings to list rows, one TextView per row. The constructor keeps the caller's
 * list itself in the public items field, so callers change that list in place and then call
 * refresh.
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

import java.util.ArrayList;

public class RedEnvelopeActionAdapter extends BaseAdapter {
	private Context context;
	
	public ArrayList<String> items;
	
	/**
	 * The adapter holds the caller's list rather than a copy, so redrawing is all that is needed
	 * after that list changes.
	 */
	public void refresh(){
		this.notifyDataSetChanged();
	}
	
	public int getCount() {
		return items.size();
	}
	
	public RedEnvelopeActionAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Returns the position itself, not the string; callers read the text from items.
	 */
	public Object getItem(int position) {
		return position;
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and gets its holder as tag, so a recycled row reuses the holder
		// and the typeface is set once per row view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.redenvelopeaction_item, null);
			convertView.setTag(holder);
			holder.actionText = (TextView) convertView.findViewById(R.id.tv_action);
			holder.actionText.setTypeface(WelcomeActivity.fontTypeface);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		ViewHolder v = holder;
		v.actionText.setText(items.get(position));
		
		return convertView;
	}
	
	public class ViewHolder {
		private TextView actionText;
	}
	
}
