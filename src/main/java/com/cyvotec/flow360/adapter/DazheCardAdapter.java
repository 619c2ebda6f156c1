/*
 * Lists discount cards and shows each card's discount and expiry date. It marks the card whose
 * getPageWidth value equals selectedId. Each card's night-mode flag is used as its selected flag:
 * getView rewrites it from selectedId on every bind, and the click listener reads and sets it. A
 * tap records the chosen card in preferences and sends message 100 to the handler given to the
 * constructor.
 */
package com.cyvotec.flow360.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.model.ReaderSettings;
import com.cyvotec.flow360.util.PreferenceStore;

import java.util.ArrayList;

public class DazheCardAdapter extends BaseAdapter{
	private Context context; 
	/**
	 * Shared with every click listener, which change the cards' flags in place.
	 */
	public ArrayList<ReaderSettings> cards; // 可用和不可用的权益卡
	private Handler handler;
	private int mode;
	/**
	 * Id of the card to mark, compared with each card's getPageWidth value.
	 */
	private int selectedId;
	private LoadingDialog prefs;
	
	public DazheCardAdapter(Context context,ArrayList <ReaderSettings> cards,
			Handler handler,int mode,int selectedId) {
			this.context = context;
			this.cards = cards;
			this.handler = handler;
			this.mode = mode;
			this.selectedId = selectedId;
	}

	@Override
	public int getCount() {
		return cards.size();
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
		DazheViewHolder holder = null;  
        // Child views are looked up once per inflated row and cached in the view's tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {  
        	holder = new DazheViewHolder();  
        	convertView = LayoutInflater.from(context).inflate(R.layout.my_dazhe_card_item, null);  
        	holder.layout = (LinearLayout) convertView.findViewById(R.id.dazhe_LL) ; 
        	holder.howText = (TextView) convertView.findViewById(R.id.dazhe_how_tv);
        	holder.timeText = (TextView) convertView.findViewById(R.id.dazhe_can_time);
        	holder.selectIcon = (ImageView) convertView.findViewById(R.id.dazhe_img_select);  
        	
        	holder.howText.setTypeface(WelcomeActivity.fontTypeface) ;
            holder.timeText.setTypeface(WelcomeActivity.fontTypeface) ;
        	convertView.setTag(holder);  
        } else {  
        	holder = (DazheViewHolder) convertView.getTag();  
        }
        
        if (cards.get(position).isNightMode()) {
        	holder.selectIcon.setVisibility(View.VISIBLE);
		}else {
			holder.selectIcon.setVisibility(View.GONE);
		}
        
         // Each bind sets the card's flag to whether its page width equals selectedId. After
         // scrolling, the flags follow selectedId rather than earlier taps.
         if (selectedId == cards.get(position).getPageWidth()) {
         holder.selectIcon.setVisibility(View.VISIBLE);
         cards.get(position).setNightMode(true);
         }else {
         holder.selectIcon.setVisibility(View.GONE);
         cards.get(position).setNightMode(false);
         }
         
         
        // The value from getBrightness is multiplied by ten and shown as a double, e.g. 0.5
        // becomes "5.0折".
        holder.howText.setText(cards.get(position).getBrightness()*10+"折");
        // The value from getPosition must have at least 8 characters; it is read as year 0–3,
        // month 4–5 and day 6–7.
        String time = cards.get(position).getPosition()+"";
        holder.timeText.setText("有效期至:"+time.substring(0,4)+"-"+time.substring(4, 6)+"-"+time.substring(6, 8));
        
        // A new listener is attached on every bind, so a recycled row always acts on the position
        // it currently shows.
        holder.layout.setOnClickListener(new DazheSelectListener(holder.selectIcon,cards,position,handler)) ;
		return convertView;
	}
	
	 public class DazheViewHolder {   
		private LinearLayout layout ; // 外层线性布局
	    private TextView howText; // 打折的详情
	    private TextView timeText; // 卡片有效期
	    private ImageView selectIcon; // 选中图标
    }  
	 
	 // 权益折扣选择的监听事件
	 class DazheSelectListener implements View.OnClickListener{
		 ArrayList<ReaderSettings> cardList;
		 ImageView selectIcon;
		 int index;
		 
		 public DazheSelectListener(ImageView selectIcon,ArrayList<ReaderSettings> cardList,int index,Handler handler) {
			 this.selectIcon = selectIcon ;
			 this.cardList = cardList;
			 this.index = index;
			 
		}
		
		@Override
		public void onClick(View v) {
			// If the card is already flagged, only select_ispay is stored as true. Otherwise the
			// card is flagged and its id and amount are stored, the amount as a string, all under
			// the "property_name" preference set.
			if (cardList.get(index).isNightMode()) {
				
				PreferenceStore.putBoolean(context, "property_name", "select_ispay", true);
			}else {
				
				cardList.get(index).setNightMode(true);
				int dazheId = cardList.get(index).getPageWidth();
				double artAmount = cardList.get(index).getBrightness();
				PreferenceStore.putInt(context, "property_name", "select_dazhe_id", dazheId);
				PreferenceStore.putString(context, "property_name", "select_dazhe_amount", artAmount+"");
			}

			// Both branches then send message 100 to the adapter's handler so its owner can react
			// to the choice.
			handler.obtainMessage(100).sendToTarget();

			
		}
		
	}
	 

	 
}
