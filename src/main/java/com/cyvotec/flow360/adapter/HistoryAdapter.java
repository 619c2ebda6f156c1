/*
 * Shows a list of PushToken values with one token string per row, plus an eye image that gets a
 * click listener built from this adapter and the row position. The constructor casts the context
 * to OnHistoryChangedListener, so the host must implement that interface or construction fails
 * with a ClassCastException. Rows reuse their holder through the view tag.
 */
package com.cyvotec.flow360.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.model.PushToken;

import java.util.ArrayList;

public class HistoryAdapter extends BaseAdapter {
	
	private Context context;
	public ArrayList<PushToken> items;
	OnHistoryChangedListener listener;

	public HistoryAdapter(Context context, ArrayList<PushToken> pushTokens) {
		this.context = context;
		this.items = pushTokens;
		listener = (OnHistoryChangedListener) context;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder = null;
		if (convertView == null) {
			holder = new HistoryViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.history_item,null);
			convertView.setTag(holder);
			
			holder.phoneText = (TextView) convertView.findViewById(R.id.tv_phoneNumber);
			holder.phoneText.setTypeface(WelcomeActivity.fontTypeface);
			holder.eyeView = (ImageView) convertView.findViewById(R.id.imgEye_0);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		
		holder.phoneText.setText(items.get(position).getToken());
		
		// A new listener is set on every bind, so a recycled row drops the one left by its earlier
		// position.
		holder.eyeView.setOnClickListener(new HistoryClickListener(this, position));
		return convertView;
	}

	public class HistoryViewHolder {
		private TextView phoneText;
		private ImageView eyeView;
	}

	/**
	 * The host context must implement this callback, which receives the current token list.
	 */
	public interface OnHistoryChangedListener {
		void onHistoryChanged(ArrayList<PushToken> items);
	}

}
