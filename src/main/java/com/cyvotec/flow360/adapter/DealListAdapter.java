/*
 * Binds a list of RecordInfo transaction records to rows of the my_deal_list layout. For each row,
 * getView picks an icon by matching the record's status text against a chain of fixed strings, and
 * falls back to one default icon. It then fills the title from the remark and reformats the
 * 14-digit timestamp into a readable date and time. The amount cell shows the URL field and the
 * status cell shows the subtitle. The deals list is public and is read directly on every getCount
 * and getView call, so changes to it appear on the next bind.
 */
package com.cyvotec.flow360.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.model.RecordInfo;

import java.util.List;

/**
 * 交易记录列表适配器
 */
public class DealListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public and read live by getCount and getView; the row count always equals its size.
	 */
	public List<RecordInfo> deals;
	/**
	 * Cached once so each row can decode its status icon without looking up resources again.
	 */
	private Resources resources;
	

	public DealListAdapter(Context context, List<RecordInfo> deals) {
		this.context = context;
		this.deals = deals;
		resources = context.getResources();
	}

	/**
	 * Holds a row's icon and four text views, stored in the row's tag for reuse.
	 */
	public class DealHolder {
		private ImageView iconView;
		private TextView titleView;
		private TextView timeView;
		private TextView amountView;
		private TextView statusView;
	}

	@Override
	public int getCount() {
		return deals.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the RecordInfo; callers needing the record must index
		// deals.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DealHolder holder = null;
		// Views are looked up and given the app font only when a row is first inflated; recycled
		// rows reuse the holder from the tag.
		if (convertView == null) {
			holder = new DealHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_deal_list, null);
			convertView.setTag(holder);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.amountView = (TextView)convertView.findViewById(R.id.tv_numbertotal);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_dealstatus);
			
			holder.titleView.setTypeface(WelcomeActivity.fontTypeface);
			holder.timeView.setTypeface(WelcomeActivity.fontTypeface);
			holder.amountView.setTypeface(WelcomeActivity.fontTypeface);
			holder.statusView.setTypeface(WelcomeActivity.fontTypeface);
			System.out.println("~~~~~~~~~~~~~~~~~~~~~~");
		} else {
			holder = (DealHolder) convertView.getTag();
		}

		// Each branch calls getStatus again and compares with equals, so a null status throws
		// NullPointerException. Several statuses share one icon; for example, 充值, 退款 and 售出收益 all
		// use ye001. The first matching branch wins.
		if (deals.get(position).getStatus().equals("充值")) {
			holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
					R.drawable.ye001));
		} else if(deals.get(position).getStatus().equals("提现")){
			holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
					R.drawable.ye002));
		}else if(deals.get(position).getStatus().equals("退款")){
			holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
					R.drawable.ye001));
			}else if(deals.get(position).getStatus().equals("活动返现")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.ye001));
			}else if(deals.get(position).getStatus().equals("余额支付")){
				System.out.println("~~~~~~~~~余额支付");
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.ye002));
			}else if(deals.get(position).getStatus().equals("售出收益")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.ye001));
			}else if(deals.get(position).getStatus().equals("出售中")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.cs001));
			}else if(deals.get(position).getStatus().equals("出售完")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.cs001));
			}else if(deals.get(position).getStatus().equals("购买")){
				System.out.println("~~~~~~~~~购买");
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.gm001));
			}else if(deals.get(position).getStatus().equals("官方回收")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.gfhs001));
			}else if(deals.get(position).getStatus().equals("活动赠送")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.hdzs001));
			}else if(deals.get(position).getStatus().equals("签到赠送")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.qdzs001));
			}else if(deals.get(position).getStatus().equals("卡券充值中")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.llcz001));
			}else if(deals.get(position).getStatus().equals("卡券充值成功")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.llcz001));
			}else if(deals.get(position).getStatus().equals("卡券充值失败")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.llcz001));
			}else if(deals.get(position).getStatus().equals("扫码送卡")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.hdzs001));
			}else if(deals.get(position).getStatus().equals("扫码收卡")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.kqlq001));
			}else if(deals.get(position).getStatus().equals("退卡")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.bczs001));
			}else if(deals.get(position).getStatus().equals("已领取")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.hb001));
			}else if(deals.get(position).getStatus().equals("抢到红包")){
				System.out.println("~~~~~~~~~抢到红包");
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.hb001));
			}else if(deals.get(position).getStatus().equals("待领取")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.hb001));
			}else if(deals.get(position).getStatus().equals("未发出")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.hb001));
			}else if(deals.get(position).getStatus().equals("赠送红包成功")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.hb001));
			}else if(deals.get(position).getStatus().equals("收到赠送红包")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.hb001));
			}else if(deals.get(position).getStatus().equals("出售取消")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.cs001));
			} else if(deals.get(position).getStatus().equals("提现中")){
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.ye002));
			}else if(deals.get(position).getStatus().equals("出售取消")){
				
				holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
						R.drawable.cs001));
		} else{
			holder.iconView.setImageBitmap(BitmapFactory.decodeResource(resources,
					R.drawable.hb001));
		}

		// The title row shows the record's remark text.
		holder.titleView.setText(deals.get(position).getRemark());
		// 时间戳 yyyyMMddHHmmss 转为 yyyy/MM/dd HH:mm:ss 显示
		System.out.println("listUserBillBean.get(position).getDealtime():"+deals.get(position).getTimestamp());
		// The timestamp's string form is cut at fixed offsets 0-4, 4-6, 6-8, 8-10, 10-12 and 12-14
		// and joined with separators. For example, "12345678901234" becomes "1234/56/78 90:12:34".
		// A value shorter than 14 characters throws StringIndexOutOfBoundsException, and any
		// characters after the 14th are dropped.
		holder.timeView.setText(new StringBuilder(String.valueOf(deals.get(position).getTimestamp()).toString()).substring(0,4)+"/"+new StringBuilder(String.valueOf(deals.get(position).getTimestamp()).toString()).substring(4,6)+"/"+
				new StringBuilder(String.valueOf(deals.get(position).getTimestamp()).toString()).substring(6,8)+" "+new StringBuilder(String.valueOf(deals.get(position).getTimestamp()).toString()).substring(8,10)
				+":"+new StringBuilder(String.valueOf(deals.get(position).getTimestamp()).toString()).substring(10,12)+":"+new StringBuilder(String.valueOf(deals.get(position).getTimestamp()).toString()).substring(12,14));
		// The amount cell is filled from the record's url field, and the status cell from its
		// subtitle.
		holder.amountView.setText(deals.get(position).getUrl());
		holder.statusView.setText(deals.get(position).getSubtitle());
		
		// The font is applied again on every bind, in addition to the inflation-time setup.
		holder.titleView.setTypeface(WelcomeActivity.fontTypeface);
		holder.timeView.setTypeface(WelcomeActivity.fontTypeface);
		holder.amountView.setTypeface(WelcomeActivity.fontTypeface);
		holder.statusView.setTypeface(WelcomeActivity.fontTypeface);

		return convertView;
	}
}
