/*
 * Grid adapter that shows one cell per SyncRecord product and reuses cell views through an
 * ItemHolder tag. Each cell shows a price title and loads the product's image from its remark,
 * with a carrier icon as the fallback. It also gets a ProductClickListener that opens the purchase
 * screen. The highlighted flag worked out for each cell is passed to that listener as its
 * hide-next-activity flag.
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
import com.cyvotec.flow360.api.ImageLoaderHolder;
import com.cyvotec.flow360.model.SyncRecord;

import java.util.List;

public class ProductGridAdapter extends BaseAdapter {
	public List<SyncRecord> products;

	Context context = null;
	/**
	 * A positive value names the product whose remote path parses to that number, and that product
	 * is never highlighted. A value of zero or less turns this check off.
	 */
	private int selectedId;
	private boolean highlighted;
	/**
	 * Fallback icon used during image loading. Because it is a field, a cell whose remark is
	 * non-empty, or whose tag matches no carrier, reuses the icon chosen for the previously bound
	 * cell.
	 */
	private int iconRes = R.drawable.buycard_null;
	private int showPrice;

	private int spareIndex;
	private int spareCount;

	public ProductGridAdapter(Context context, int selectedId,
			List<SyncRecord> products, int showPrice) {
		this.context = context;
		this.selectedId = selectedId;
		this.products = products;
		this.showPrice = showPrice;
	}
	
	@Override
	public int getCount() {

		return products.size();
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

		ItemHolder holder;
		if (convertView == null) {
			// 实例化view
			convertView = LayoutInflater.from(context).inflate(
					R.layout.newmaingridview_item, null);
			// 实例化holder
			holder = new ItemHolder();
			holder.background = (LinearLayout) convertView
					.findViewById(R.id.new_main_gridviewItem);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.new_main_gridviewIMG);
			holder.title = (TextView) convertView
					.findViewById(R.id.new_main_gridviewTV$);
			holder.title.setTypeface(WelcomeActivity.fontTypeface);
			// 设置holder
			convertView.setTag(holder);

		} else {
			// hodler复用
			holder = (ItemHolder) convertView.getTag();
		}
		// A showPrice of 1 shows the price title and any other value hides it. The same value is
		// passed on to the click listener as fromTraffic.
		if (showPrice==1) {
			holder.title.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
		}
		if (selectedId>0) {
			// Example: with selectedId 5 and remote path "5", the result is false even when
			// priority is 1; with remote path "7" and priority 1, it is true. The remote path must
			// parse as an int at this point.
			if (selectedId==Integer.parseInt(products.get(position).getRemotePath())) {
				highlighted=false;
			} else {
				if (products.get(position).getPriority()==1) {
			    	highlighted=true;
			    } else {
			    	highlighted=false;
			    }
			}
		} else {
			if (products.get(position).getPriority()==1) {
		    	highlighted=true;
		    } else {
		    	highlighted=false;
		    }
		}
		// The title is updatedAt followed by the yuan sign, so 30 becomes "30元".
		holder.title.setText(new StringBuilder().append(products.get(position).getUpdatedAt()).append("元").toString());

		// A carrier icon is only picked when there is no image path to load.
		if (products.get(position).getRemark().length() <= 0) {
			if ("移动".equals(products.get(position).getTags())) {
				iconRes = R.drawable.new_main_yidong;
			} else if ("联通".equals(products.get(position).getTags())) {
				iconRes = R.drawable.new_main_liantong;
			} else if ("电信".equals(products.get(position).getTags())) {
				iconRes = R.drawable.new_main_dianxin;
			} else if ("通用".equals(products.get(position).getTags())) {
				iconRes = R.drawable.new_main_ltongyong;
			}
		}
		ImageLoaderHolder.ImageLoader.getInstance(context,
				context.getString(R.string.cache_dir)).displayImage(products.get(position).getRemark(),
						holder.icon, 0, iconRes, false);
		holder.background.setOnClickListener(new ProductClickListener(context,
				products.get(position), highlighted,showPrice));

		return convertView;
	}
}
