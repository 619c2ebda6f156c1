/*
 * Shows one product image per row and marks products whose deadline has passed. Each bind compares
 * the current compact date-time with the product's code type, parsing both as long numbers, then
 * shows or hides the overdue badge and translucent cover; the image loads the same way in both
 * cases. The lastPosition field persists across binds and picks a scale animation by scroll
 * direction, and each image click gets a listener built from this adapter and the row position.
 * The constructor casts the context to MorePreferentialActivity, so only that activity can host
 * the adapter.
 */
package com.cyvotec.flow360.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.MorePreferentialActivity;
import com.cyvotec.flow360.api.ImageLoaderHolder.ImageLoader;
import com.cyvotec.flow360.model.ProductInfo;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;

import java.util.List;

public class MorePreferentialAdapter extends BaseAdapter {
	Context context;
	public List<ProductInfo> items;
	int userId;
	String currentTime;
	private MorePreferentialActivity activity;
	/**
	 * Position of the previously bound row; the starting value of -1 makes the first bind,
	 * position 0, play the forward animation.
	 */
	private int lastPosition = -1;

	public MorePreferentialAdapter(Context context, List<ProductInfo> productInfos) {
		this.context = context;
		this.items = productInfos;
		activity = (MorePreferentialActivity) context;
		userId = PreferenceStore.getInt(context, "property_name", "key_uuid", -1);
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

	public View getView(int position, View convertView, ViewGroup parent){
		PreferentialViewHolder holder = null;
		if (convertView==null) {
			holder = new PreferentialViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.moreprefenrentialitem,null);
			convertView.setTag(holder);
			holder.image = (ImageView) convertView.findViewById(R.id.img_moreprefenretial);
			holder.overdue = (ImageView) convertView.findViewById(R.id.overdue);
			holder.translucent = (LinearLayout) convertView.findViewById(R.id.translucent);
		}else{
			holder = (PreferentialViewHolder) convertView.getTag();
		}
		// The current time is read again on every bind, so a row's overdue state follows the clock
		// at its latest bind.
		currentTime = CommonUtils.getCurrentCompactDateTime();
		String deadline = items.get(position).getCodeType();

		// Both strings must parse as long, or parseLong throws NumberFormatException; a deadline
		// equal to the current value counts as overdue.
		if (Long.parseLong(currentTime)<Long.parseLong(deadline)) {
			System.out.println("dizhi"+items.get(position).getHeadimgUrl());
			ImageLoader.getInstance(context, context.getString(R.string.cache_dir))
			.displayImage(items.get(position).getHeadimgUrl(), holder.image, 0, R.drawable.fav_default, false);
			holder.overdue.setVisibility(View.GONE);
			holder.translucent.setVisibility(View.GONE);
		}else {
			holder.overdue.setVisibility(View.VISIBLE);
			holder.translucent.setVisibility(View.VISIBLE);
			System.out.println("dizhi"+items.get(position).getHeadimgUrl());
			ImageLoader.getInstance(context, context.getString(R.string.cache_dir))
			.displayImage(items.get(position).getHeadimgUrl(), holder.image, 0, R.drawable.fav_default, false); 
		}
		//位置判断出现大小图片缩放
		System.out.println("动画:"+position+"~~~~~"+lastPosition);
		// Example: after rows 0 to 5 are bound, scrolling back binds row 3; 3 is not greater than
		// 5, so myscalclear plays and lastPosition becomes 3.
		if(position>lastPosition){
			Animation scaleAnimation =AnimationUtils.loadAnimation(context, R.anim.myscal);
			holder.image.startAnimation(scaleAnimation);
			// The listener makes the image visible when the animation ends.
			scaleAnimation.setAnimationListener(new RevealAnimationListener(holder.image));
		}else{
			Animation scaleAnimation2 =AnimationUtils.loadAnimation(context, R.anim.myscalclear);
			holder.image.startAnimation(scaleAnimation2);
			scaleAnimation2.setAnimationListener(new RevealAnimationListener(holder.image));
		}
		lastPosition = position;
		holder.image.setOnClickListener(new ActivityOpenListener(this,position));
		return convertView;
	}

	public class PreferentialViewHolder{
		private ImageView image;
		private LinearLayout translucent;
		private ImageView overdue;
	}
	class RevealAnimationListener implements Animation.AnimationListener {
		private ImageView image;
		public RevealAnimationListener(ImageView image) {
			this.image=image;
		}
		@Override
		public void onAnimationStart(Animation arg0) {
		}
		@Override
		public void onAnimationRepeat(Animation arg0) {
		}
		@Override
		public void onAnimationEnd(Animation arg0) {
			image.setVisibility(View.VISIBLE);
		}
	}
}
