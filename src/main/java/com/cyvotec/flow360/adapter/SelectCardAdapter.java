/*
 * Binds data-card offers (Feed objects) to selectable rows in the card_select layout. For each
 * row, getView shortens a megabyte face value to gigabytes when it is 1024M or more. It then
 * styles the row by carrier, using the author field to choose carrier name, background, text color
 * and badge. A check icon reflects each card's subscribed flag. The cards list is public and read
 * live, so whatever marks a card subscribed takes effect on the next bind.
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
import com.cyvotec.flow360.model.Feed;

import java.util.List;

/**
 * 选择卡片适配器
 */
public class SelectCardAdapter extends BaseAdapter{
    private Context context;
    /**
     * Public and read directly by getCount and getView; row count equals its size.
     */
    public List<Feed> cards;
	private int selectedIndex = -1;

    public SelectCardAdapter(Context context, List<Feed> cards) {
        this.context = context;
        this.cards = cards;
    }

    /**
     * Holds a row's text views, check icon and background layout, stored in the row tag for reuse.
     */
    public class SelectCardHolder {
    	private TextView faceValueView;
	    private TextView priceView;
	    private TextView operatorView;
	    private TextView canUseCountView;
	    private TextView operatorNameView;
	    private TextView select04Text;
	    private TextView select06Text;
	    public ImageView checkIcon;
	    public LinearLayout background;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Feed; callers index cards to get the offer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SelectCardHolder holder = null;
        // The font is applied only when a row is first inflated; recycled rows keep the font from
        // that first setup.
        if (convertView == null) {
        	holder = new SelectCardHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.card_select, null);
            convertView.setTag(holder);
            holder.faceValueView = (TextView) convertView.findViewById(R.id.tvFaceValue);
  	      	holder.priceView = (TextView) convertView.findViewById(R.id.tvPrice);
  	      	holder.operatorView = (TextView) convertView.findViewById(R.id.tvOperators);
  	      	holder.canUseCountView = (TextView) convertView.findViewById(R.id.tvCanUseCount);
  	      	holder.operatorNameView = (TextView) convertView.findViewById(R.id.tvOperatorsName);
  	      	holder.checkIcon = (ImageView) convertView.findViewById(R.id.select_check);
  	      	holder.select04Text = (TextView) convertView.findViewById(R.id.tv_select_04);
  	      	holder.select06Text = (TextView) convertView.findViewById(R.id.tv_select_06);
  	      	holder.background = (LinearLayout) convertView.findViewById(R.id.llt_bg);
  	      	holder.select04Text.setTypeface(WelcomeActivity.fontTypeface);
  	      	holder.select06Text.setTypeface(WelcomeActivity.fontTypeface);
  	      	holder.faceValueView.setTypeface(WelcomeActivity.fontTypeface);
  	      	holder.priceView.setTypeface(WelcomeActivity.fontTypeface);
  	      	holder.operatorView.setTypeface(WelcomeActivity.fontTypeface);
  	      	holder.canUseCountView.setTypeface(WelcomeActivity.fontTypeface);
  	      	holder.operatorNameView.setTypeface(WelcomeActivity.fontTypeface);
        }
        else {
        	holder = (SelectCardHolder) convertView.getTag();
        }
        // The title is the face value. When it contains "M", the text before the first "M" must
        // parse as an int, or NumberFormatException is thrown.
        String faceValue = cards.get(position).getTitle();
        if(faceValue.contains("M")) {
        	int sizeValue = Integer.parseInt(faceValue.substring(0,faceValue.indexOf("M")));
        	// Values of 1024 or more are integer-divided by 1024 and suffixed "G", so "2048M"
        	// shows "2G" and "1536M" shows "1G". Smaller values such as "500M" are shown
        	// unchanged.
        	if(sizeValue >= 1024) {
        		System.out.println("@@@@@@@#######"+Integer.parseInt(faceValue.substring(0,faceValue.indexOf("M"))) / 1024);
        		holder.faceValueView.setText(new StringBuilder(String.valueOf(Integer.parseInt(faceValue.substring(0,faceValue.indexOf("M"))) / 1024)).append("G").toString());
        	}else {
        		holder.faceValueView.setText(cards.get(position).getTitle());
        	}
        }else {
        	holder.faceValueView.setText(cards.get(position).getTitle());
        }
		// List price is shown as plain text; getDescription fills the usable-count badge.
		holder.priceView.setText("" + cards.get(position).getListPrice());
		holder.operatorView.setText(cards.get(position).getAuthor());
		holder.canUseCountView.setText(new StringBuilder(String.valueOf(cards.get(position).getDescription())).toString());
		// The author text picks one of four carrier styles. For any other value no branch runs, so
		// the name, background and colors stay as the recycled row last had them.
		if(cards.get(position).getAuthor().equals("移动")) {
			holder.operatorNameView.setText("中国移动");
			holder.background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sell_green_bg));
			holder.faceValueView.setTextColor(context.getResources().getColor(R.color.yidong));
			holder.canUseCountView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_bg_icon));
		}else if(cards.get(position).getAuthor().equals("联通")) {
			holder.operatorNameView.setText("中国联通");
			holder.background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sell_orange_bg));
			holder.faceValueView.setTextColor(context.getResources().getColor(R.color.liantong));
			holder.canUseCountView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.orange_bg_icon));
		}else if(cards.get(position).getAuthor().equals("电信")) {
			holder.operatorNameView.setText("中国电信");
			holder.background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sell_blue_bg));
			holder.faceValueView.setTextColor(context.getResources().getColor(R.color.dianxin));
			holder.canUseCountView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_bg_icon));
		}else if(cards.get(position).getAuthor().equals("通用")) {
			holder.operatorNameView.setText("通用");
			holder.background.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sell_red_bg));
			holder.faceValueView.setTextColor(context.getResources().getColor(R.color.tongyong));
			holder.canUseCountView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_bg_icon));
		}
		System.out.println("test###"+position+"#######"+cards.get(position).isSubscribed());
		// The check icon is set in both branches, so a recycled row never keeps another card's
		// selection mark.
		if(cards.get(position).isSubscribed()) {
			holder.checkIcon.setImageResource(R.drawable.select_click_icon);
		}else {
			holder.checkIcon.setImageResource(R.drawable.select_icon);
		}
		
        return convertView;
    }
}
