/*
 * Shows Episode records as red-envelope rows, each with a relative or absolute time, a sender
 * icon, a title and a status icon chosen from the record's fields. getView first calls
 * computeTimeDiff, which sorts the record's age into a code and also creates compactDateFormat.
 * getView then reuses that format to parse the same timestamp when it needs the absolute form.
 * Tapping a status icon does nothing locally; it posts a message carrying the record to the
 * handler passed in.
 */
package com.cyvotec.flow360.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.api.ImageLoaderHolder;
import com.cyvotec.flow360.model.Episode;
import com.cyvotec.flow360.util.CommonUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RedEnvelopePennyAdapter extends BaseAdapter {
	private SimpleDateFormat compactDateFormat;
	private SimpleDateFormat displayDateFormat;
	private final String logTag = "RedEnvelopePennyAdapter--";
	private Context context;
	/**
	 * Sender type whose rows get the fixed official title instead of the record's own title.
	 */
	private int officialType;
	/**
	 * Receives status-icon clicks as message code 4, with the Episode as the message object.
	 */
	private Handler handler;
	
	private Resources resources;
	
	public List<Episode> redEnvelopes;
	
	public int getCount() {
		return redEnvelopes.size();
	}
	
	public RedEnvelopePennyAdapter(Context context, List<Episode> sellFlowSellRecords, 
			int officialType, Handler handler) {
		this.context = context;
		this.redEnvelopes = sellFlowSellRecords;
		this.resources = context.getResources();
		this.officialType = officialType;
		this.handler = handler;
	}
	
	public Object getItem(int position) {
		return position;
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint({"SimpleDateFormat", "NewApi"})
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Log.i("LY", "position:" + position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.redenvelope_cash_penny_item, null);
			convertView.setTag(holder);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img_header);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.img_status);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvUpdateTime);
			holder.titleView.setTypeface(WelcomeActivity.fontTypeface);
			holder.timeView.setTypeface(WelcomeActivity.fontTypeface);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Slot 0 holds a code: 1 for just now, 2 for a day or more, 3 for hours and 4 for minutes.
		// Slot 1 holds the count for codes 3 and 4. If parsing failed, both slots stay 0, no
		// branch matches, and a recycled row keeps its previous time text.
		long[] timeForRedEnvelope = computeTimeDiff(redEnvelopes.get(position).getUpdateTime());
		if(timeForRedEnvelope[0] == 1l){
			holder.timeView.setText("刚刚");
		}else if(timeForRedEnvelope[0] == 2l){
			Date date = null;
			
			System.out.println("@@@@@@:" + redEnvelopes.get(position).getUpdateTime());
			try {
				// compactDateFormat is non-null here, because code 2 is only set in the branch of
				// computeTimeDiff that creates it.
				date = compactDateFormat.parse(redEnvelopes.get(position).getUpdateTime());
			} catch (ParseException e) {
				System.out.println("@@@@@@" + "ParseException:" + e.toString());
				e.printStackTrace();
			}
			displayDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			holder.timeView.setText(displayDateFormat.format(date));
		} else if (timeForRedEnvelope[0] == 3l) {
			holder.timeView.setText(timeForRedEnvelope[1] + "小时前");
		} else if (timeForRedEnvelope[0] == 4l) {
			holder.timeView.setText(timeForRedEnvelope[1] + "分钟前");
		}
		
		// Sender type 0 uses a bundled icon. Any other type loads the sender image through the
		// shared ImageLoaderHolder loader, with R.drawable.fav_default passed in.
		if(redEnvelopes.get(position).getSenderType() == 0){
			holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.office_icon_cash));
		}else{
			System.out.println("@@@@@@@" + redEnvelopes.get(position).getSenderImage());
			ImageLoaderHolder.ImageLoader
				.getInstance(context, context.getString(R.string.cache_dir))
				.displayImage(redEnvelopes.get(position).getSenderImage(), holder.iconView, 0, R.drawable.fav_default, false);
		}
		
		if(redEnvelopes.get(position).getSenderType() == officialType){
			holder.titleView.setText("购卡—官方奖励现金红包");
		}else{
			holder.titleView.setText(redEnvelopes.get(position).getTitle());
		}
		
		// Each status sets both the title colour and the status background, so a recycled row
		// never keeps the previous row's look. Values other than 1, 2 and 3 get fav_default.
		if(redEnvelopes.get(position).getStatus() == 1){
			holder.titleView.setTextColor(resources.getColor(R.color.title_first));
			holder.statusIcon.setBackground(resources.getDrawable(R.drawable.geted_button_click));
		}else if(redEnvelopes.get(position).getStatus() == 2){
			holder.titleView.setTextColor(resources.getColor(R.color.black));
			holder.statusIcon.setBackground(resources.getDrawable(R.drawable.rob_big_icon));
		}else if(redEnvelopes.get(position).getStatus() == 3){
			holder.titleView.setTextColor(resources.getColor(R.color.title_first));
			holder.statusIcon.setBackground(resources.getDrawable(R.drawable.rob_ed_icon));
		}else{
			holder.titleView.setTextColor(resources.getColor(R.color.title_first));
			holder.statusIcon.setBackground(resources.getDrawable(R.drawable.fav_default));
		}
		
		// A new listener is set on every bind, so a recycled icon reports the record now at this
		// position rather than the one it showed before.
		holder.statusIcon.setOnClickListener(new StatusClickListener(context, position, 
				redEnvelopes.get(position), handler));
		
		return convertView;
	}
	
	public class ViewHolder {
		private ImageView iconView;
		private ImageView statusIcon;
		private TextView titleView;
		private TextView timeView;
	}
	
	@SuppressLint("SimpleDateFormat")
	private long[] computeTimeDiff(String time){
		Date d1 = null;
		Date d2 = null;
		
		long[] rtnTime = new long[2];
		String currentTime = CommonUtils.getCurrentCompactDateTime();
		if(Long.parseLong(currentTime) <= Long.parseLong(time)){
			rtnTime[0] = 1l;
			rtnTime[1] = 0l;
		}else{
			compactDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			
			try {
				d1 = compactDateFormat.parse(currentTime);
				d2 = compactDateFormat.parse(time);

				// Days are tested first, then whole hours, then minutes. For example, a gap of
				// 9,000,000 ms gives 0 days, 2 hours and 30 minutes, so the result is {3, 2} and
				// the row reads 2小时前. A gap under one minute gives {4, 0}.
				long diff = d1.getTime() - d2.getTime();
				long diffSeconds = diff / 1000 % 60;
				long diffMinutes = diff / (60 * 1000) % 60;
				long diffHours = diff / (60 * 60 * 1000) % 24;
				long diffDays = diff / (24 * 60 * 60 * 1000);
				System.out.print("两个时间相差：");
				System.out.print(diffDays + " 天, ");
				System.out.print(diffHours + " 小时, ");
				System.out.print(diffMinutes + " 分钟, ");
				System.out.print(diffSeconds + " 秒.");
				if(diffDays > 0l){
					rtnTime[0] = 2l;
					rtnTime[1] = 0l;
				}else{
					if (diffHours > 0l) {
						rtnTime[0] = 3l;
						rtnTime[1] = diffHours;
					} else {
						rtnTime[0] = 4l;
						rtnTime[1] = diffMinutes;
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
				System.out.print(logTag + "e:" + e.toString());
			}
		}
		return rtnTime;
	}
	
	private class StatusClickListener implements View.OnClickListener {
		
		private Context context;
		private int position;
		private Episode redEnvelope;
		private Handler handler;
		public StatusClickListener(Context context, int position, Episode sr, Handler handler) {
			this.context = context;
			this.position = position;
			this.redEnvelope = sr;
			this.handler = handler;
		}
		
		/**
		 * Posts message code 4, with the record captured at bind time, to the given handler, which
		 * decides what the click does.
		 */
		public void onClick(View v) {
			handler.obtainMessage(4, redEnvelope).sendToTarget();
		}
	}
}
