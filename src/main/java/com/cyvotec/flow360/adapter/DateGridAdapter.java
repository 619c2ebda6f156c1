/*
 * Builds a fixed 35-cell grid for the current month, with one day number per cell. The constructor
 * works out the month's last day and month number once, from the clock at construction time.
 * getView then shows the day number and image row only for positions 1 through that last day, and
 * hides position 0 and every later cell. Cell views are recycled through a DateHolder kept in each
 * view's tag, so each bind resets visibility both ways.
 */
package com.cyvotec.flow360.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.model.Insets;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class DateGridAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Insets> records;
	/**
	 * Set once in the constructor; lastDay is the upper bound of visible cells in getView.
	 */
	private int lastDay = 0,month = 0;
	/**
	 * Returned by getCount, so the grid always has 35 cells whatever the month length.
	 */
	int itemCount = 35;

	public DateGridAdapter(Context context,ArrayList<Insets> records) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.records = records;
        // 取本月最后一天及月份
        Calendar cal = Calendar.getInstance();
        // Moving to next month and then setting day 0 rolls back to the last day of the current
        // month. For example, in a 30-day month this gives day 30 of that month.
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DATE, 0);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        String lastDate = sdf.format(cal.getTime());
        // With pattern "MM-dd", index 1 of the split is the day and index 0 is the month; for
        // "04-30", lastDay = 30 and month = 4.
        lastDay = Integer.parseInt(lastDate.split("-")[1]);
        month = Integer.parseInt(lastDate.split("-")[0]);
	}

	/**
	 * Caches the cell's child views so a recycled cell skips repeated findViewById lookups.
	 */
	public class DateHolder {
		private TextView dateView;
		private ImageView diamond01View;
		private ImageView diamond02View;
		private ImageView diamond03View;
		private ImageView diamond04View;
		private LinearLayout imageLayout;
	}

	@Override
	public int getCount() {
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DateHolder holder = null;
		if (convertView == null) {
			holder = new DateHolder();
			convertView = inflater.inflate(R.layout.girditem, null);
			convertView.setTag(holder);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
			holder.dateView.setTypeface(WelcomeActivity.fontTypeface);
			holder.diamond01View = (ImageView) convertView
					.findViewById(R.id.diamond01);
			holder.diamond02View = (ImageView) convertView
					.findViewById(R.id.diamond02);
			holder.diamond03View = (ImageView) convertView
					.findViewById(R.id.diamond03);
			holder.diamond04View = (ImageView) convertView
					.findViewById(R.id.diamond04);
			holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.llt_img);
		} else {
			holder = (DateHolder) convertView.getTag();
		}

		// Only positions 1..lastDay are visible; with lastDay 28, position 0 and positions 29 to
		// 34 are hidden. Both branches set visibility because a recycled cell may carry the other
		// state.
		if(position == 0 || position > lastDay){
			holder.imageLayout.setVisibility(View.INVISIBLE);
			holder.dateView.setVisibility(View.INVISIBLE);
		}else{
			holder.imageLayout.setVisibility(View.VISIBLE);
			holder.dateView.setVisibility(View.VISIBLE);
		}
		
		// The number is set even on hidden cells, so each cell's text always equals its position.
		holder.dateView.setText(new StringBuilder(String.valueOf(position)).toString());

		return convertView;
	}

}
