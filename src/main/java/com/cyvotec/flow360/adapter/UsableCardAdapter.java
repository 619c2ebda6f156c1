/*
 * Shows the user's usable cards (BookInfo objects) as styled rows in the useablemycarditem layout.
 * For each row, getView uses the publisher field to choose a background, badge and amount color,
 * with a default style for any other publisher. It builds the amount text from two fields and
 * prefixes the publisher with "中国". The isbn field is used as a type code that switches between a
 * phone-credit and a data background and decides whether the region line is shown. Callers change
 * the public cards list and then call refresh to redraw.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.model.BookInfo;

import java.util.ArrayList;

/**
 * 我的可用卡券适配器
 */
public class UsableCardAdapter extends BaseAdapter{
    private Context context;
    /**
     * Public and read live by getCount and getView; the row count equals its size.
     */
    public ArrayList<BookInfo> cards;
    private Resources resources;

    public UsableCardAdapter(Context context, ArrayList<BookInfo> cards) {
        this.context = context;
        this.cards = cards;
        resources = context.getResources();
    }
    
    /**
     * Wraps notifyDataSetChanged so callers that change cards can make the list rebind.
     */
    public void refresh(){
    	notifyDataSetChanged();
    }

    /**
     * Holds a row's text views, background image and layout, kept in the row tag for reuse.
     */
    public class UsableCardHolder {
    	private TextView amountView;
	    private TextView rangeView;
    	private TextView operatorView;
    	private TextView sumView;
    	private ImageView backgroundImage;
    	private RelativeLayout cardBackground;
    	private TextView test001View;
    	private TextView test002View;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the BookInfo.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	UsableCardHolder usableCardHolder = null;
        // The font and view lookups run only on first inflation; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
        	usableCardHolder = new UsableCardHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.useablemycarditem, null);
            convertView.setTag(usableCardHolder);
            usableCardHolder.amountView = (TextView) convertView.findViewById(R.id.tv_useable_amount);
            usableCardHolder.amountView.setTypeface(WelcomeActivity.fontTypeface);
            usableCardHolder.rangeView = (TextView) convertView.findViewById(R.id.my_useablecard_range);
            usableCardHolder.rangeView.setTypeface(WelcomeActivity.fontTypeface);
            usableCardHolder.operatorView = (TextView) convertView.findViewById(R.id.my_useablecard_operators);
            usableCardHolder.operatorView.setTypeface(WelcomeActivity.fontTypeface);
            usableCardHolder.sumView = (TextView) convertView.findViewById(R.id.my_useablecard_sum);
            usableCardHolder.sumView.setTypeface(WelcomeActivity.fontTypeface);
            usableCardHolder.backgroundImage = (ImageView) convertView.findViewById(R.id.img_bg_amount);
            usableCardHolder.cardBackground = (RelativeLayout) convertView.findViewById(R.id.my_useablecard_carsbackgroud);
            usableCardHolder.test001View = (TextView) convertView.findViewById(R.id.tv_test001);
            usableCardHolder.test002View = (TextView) convertView.findViewById(R.id.tv_test002);
            usableCardHolder.test001View.setTypeface(WelcomeActivity.fontTypeface);
            usableCardHolder.test002View.setTypeface(WelcomeActivity.fontTypeface);
        }
        else {
        	usableCardHolder = (UsableCardHolder) convertView.getTag();
        }
        // Carrier styles here differ from SelectCardAdapter: 联通 maps to red and any unmatched
        // publisher to orange. Because of the final else, every row gets a style. A null publisher
        // throws NullPointerException.
        if(cards.get(position).getPublisher().equals("移动")) {
        	usableCardHolder.cardBackground.setBackgroundDrawable(resources.getDrawable(R.drawable.sell_green_bg));
        	usableCardHolder.sumView.setBackgroundDrawable(resources.getDrawable(R.drawable.green_bg_icon));
        	usableCardHolder.amountView.setTextColor(context.getResources().getColor(R.color.yidong));
        }else if(cards.get(position).getPublisher().equals("联通")) {
        	usableCardHolder.cardBackground.setBackgroundDrawable(resources.getDrawable(R.drawable.sell_red_bg));
        	usableCardHolder.sumView.setBackgroundDrawable(resources.getDrawable(R.drawable.red_bg_icon));
        	usableCardHolder.amountView.setTextColor(context.getResources().getColor(R.color.liantong));
        }else if(cards.get(position).getPublisher().equals("电信")){
        	usableCardHolder.cardBackground.setBackgroundDrawable(resources.getDrawable(R.drawable.sell_blue_bg));
        	usableCardHolder.sumView.setBackgroundDrawable(resources.getDrawable(R.drawable.blue_bg_icon));
        	usableCardHolder.amountView.setTextColor(context.getResources().getColor(R.color.dianxin));
        }else {
        	usableCardHolder.cardBackground.setBackgroundDrawable(resources.getDrawable(R.drawable.sell_orange_bg));
        	usableCardHolder.sumView.setBackgroundDrawable(resources.getDrawable(R.drawable.orange_bg_icon));
        	usableCardHolder.amountView.setTextColor(context.getResources().getColor(R.color.tongyong));
        }
        
		// Amount text is language followed by category with no separator; for example, "100" and
		// "M" give "100M".
		usableCardHolder.amountView.setText(new StringBuilder(String.valueOf(cards.get(position).getLanguage())).append(cards.get(position).getCategory()).toString());
		// The region line comes from the download-path field.
		usableCardHolder.rangeView.setText(cards.get(position).getDownloadPath());//下载路径为属地
		usableCardHolder.operatorView.setText("中国" + cards.get(position).getPublisher());
		// The count badge shows the page-count field as text.
		usableCardHolder.sumView.setText(""+cards.get(position).getPageCount());
		// "kqhf" selects the phone background and hides the region line; any other isbn gets the
		// data background and shows it. Both branches set visibility, since rows are recycled.
		if(cards.get(position).getIsbn().equals("kqhf")) {
			usableCardHolder.backgroundImage.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.white_phone_bg));
			usableCardHolder.rangeView.setVisibility(View.GONE);
		}else {
			usableCardHolder.backgroundImage.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.white_traffic_bg));
			usableCardHolder.rangeView.setVisibility(View.VISIBLE);
		}
		
        return convertView;
    }
}
