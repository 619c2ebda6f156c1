/*
 * Lists personal messages stored as ChapterProgress entries and opens a target when one is tapped.
 * getView shows an unread marker when the score is 0, the summary as the title, the chapter title
 * as the content, and a date and time cut from the cover URL string. Each row's container gets a
 * PersonNewsClickListener that holds the row position and marker. On click it first marks an
 * unread message as read in the message table, then branches on rank: rank 1 parses the note as a
 * code that picks an in-app screen, rank 2 opens the note as a view intent, and any other rank
 * opens nothing.
 */
package com.cyvotec.flow360.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.GiveTrafficRedEnvelope;
import com.cyvotec.flow360.activity.InviteActivity;
import com.cyvotec.flow360.activity.MyTrafficCardsActivity;
import com.cyvotec.flow360.activity.PersonalInformationActivity;
import com.cyvotec.flow360.activity.TrafficBuy;
import com.cyvotec.flow360.activity.TrafficBuyList;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.model.ChapterProgress;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.model.SyncRecord;
import com.cyvotec.flow360.util.PreferenceStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonNewsAdapter extends BaseAdapter {
	private Context context;
	/**
	 * PersonNewsClickListener shares this list and reads the item at its stored position at click
	 * time, not the item that was bound.
	 */
	public List<ChapterProgress> items;
	private Resources resources;
	private String dateTime;
	/**
	 * Used only by the rank 2 branch and replaced on each such click.
	 */
	private Intent pendingIntent;
	private int userId;

	public PersonNewsAdapter(Context context, List<ChapterProgress> chapterProgresses) {
		this.context = context;
		this.items =  chapterProgresses;
		resources = context.getResources();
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
		Log.i("LY","position:"+position);
		PersonNewsViewHolder holder = null;
		if (convertView == null) {
			holder = new PersonNewsViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.person_news_item,null);
			convertView.setTag(holder);
			
			holder.readIcon = (ImageView) convertView.findViewById(R.id.img_isRead);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.container = (LinearLayout) convertView.findViewById(R.id.llt_item);

			holder.title.setTypeface(WelcomeActivity.fontTypeface);
			holder.content.setTypeface(WelcomeActivity.fontTypeface);
			holder.date.setTypeface(WelcomeActivity.fontTypeface);
			holder.time.setTypeface(WelcomeActivity.fontTypeface);
			
		} else {
			holder = (PersonNewsViewHolder) convertView.getTag();
		}
		
		// A new listener is set on every bind, so a recycled container carries the current
		// position and that row's marker.
		holder.container.setOnClickListener(new PersonNewsClickListener(position,holder.readIcon));
		
		// Score 0 means unread and shows the marker; any other score hides it, which also clears a
		// marker left on a recycled row.
		if(items.get(position).getScore()==0){
			holder.readIcon.setVisibility(View.VISIBLE);
		}else{
			holder.readIcon.setVisibility(View.GONE);
		}
		
		holder.title.setText(items.get(position).getSummary());
		holder.content.setText(items.get(position).getChapterTitle());
		dateTime = items.get(position).getCoverUrl();
		System.out.println("@@@@@@~~~~~" +dateTime);
		// The string must be at least 12 characters long or substring throws. Example:
		// "000012345678" gives the date text "12-34" and the time text "56:78"; the first four
		// characters are skipped.
		holder.date.setText(dateTime.substring(4, 6)+"-"+dateTime.substring(6, 8));
		holder.time.setText(dateTime.substring(8, 10)+":"+ dateTime.substring(10,12));
		return convertView;
	}

    public class PersonNewsClickListener implements android.view.View.OnClickListener{
		private int position;
		private ImageView readIcon;

		public PersonNewsClickListener(int position,ImageView readIcon) {
			this.position = position;
			this.readIcon = readIcon;
		}

		@Override
		public void onClick(View view) {

			// Only an unread item reaches the database: is_read is set to 1 on the message row
			// whose id equals the item's total pages and whose uuid equals its current page.
			if (items.get(position).getScore() == 0) {
				ContentValues values = new ContentValues();
				values.put("is_read", 1);
				FlowDatabaseHelper.getDatabase(context).update(
						FlowDatabaseHelper.messageTable, values, "id ="
								+ items.get(position).getTotalPages()
								+ " and uuid ="
								+items.get(position).getCurrentPage(),
						null);
				readIcon.setVisibility(View.GONE);
			}

			if (items.get(position).getRank() == 1) {
				// The note must be an integer string or parseInt throws NumberFormatException;
				// codes 1, 2, 3, 4, 7, 8 and 9 each open one screen, and any other value does
				// nothing.
				int hideParams = Integer.parseInt(items.get(position).getNote());
				if (hideParams == 1) {
					// 跳转至流量赠送红包界面
					Feed traffic = new Feed();
					// A JSON error leaves fields unset; in that case no page is opened.
					try {
						// For code 1 the author field holds a JSON object whose id, amount,
						// contract_name, has_count, operator_name, provicename, type_name and
						// remark values are copied into the Feed.
						JSONObject jsonObject = new JSONObject(items
								.get(position).getAuthor());
						traffic.setPosition(jsonObject.getInt("id"));
						traffic.setRating(jsonObject.getDouble("amount"));
						traffic.setTitle(jsonObject.getString("contract_name"));
						traffic.setDescription(jsonObject.getString("has_count"));
						traffic.setAuthor(jsonObject.getString("operator_name"));
						traffic.setLanguage(jsonObject.getString("provicename"));
						traffic.setLink(jsonObject.getString("type_name"));
						traffic.setCategory(jsonObject.getString("remark"));
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
					Intent intentHide = new Intent(context,GiveTrafficRedEnvelope.class);
					// type_name was stored as the Feed's link, so a type name containing 流量 sends
					// red_traffic and any other sends red_phone.
					if (traffic.getLink().contains("流量")) {
						intentHide.putExtra("red_type", "red_traffic");
					} else {
						intentHide.putExtra("red_type", "red_phone");
					}
					intentHide.putExtra("red_type_two", "red_all");
					Bundle bundle1 = new Bundle();
					// The Feed is passed as a serializable extra under trafficcardkindsandcount.
					bundle1.putSerializable("trafficcardkindsandcount",traffic);
					intentHide.putExtras(bundle1);
					context.startActivity(intentHide);
				} else if (hideParams == 2) {
					// 跳转至流量购买界面
					SyncRecord product = new SyncRecord();
					// Fields are filled in order and stop at the first missing key; in that case
					// no product is sent.
					try {
						// For code 2 the same author JSON fills the product record; every key read
						// must be present, and id, if_hide, rula_hot, rula_id, limit_num and
						// type_id must be readable as integers.
						JSONObject json = new JSONObject(items.get(position)
								.getAuthor());
						product.setTitle(json.getInt("id")+"");
						product.setUrl(json.getString("amount"));
						product.setAuthor(json.getString("code_type"));
						product.setSummary(json.getString("contract_name"));
						product.setCoverImage(json.getString("cost_price"));
						product.setCategory(json.getString("headimg_url"));
						product.setTags(json.getString("operator_name"));
						product.setCreatedAt(json.getString("provicename"));
						product.setUpdatedAt(json.getString("sall_price"));
						product.setStatus(json.getString("sallsum"));
						product.setNote(json.getString("type_name"));
						System.out.println("@@@@@$$$$$$$"+json.getString("type_name"));
						product.setSourceName(json.getString("constellation"));
						product.setPriority(json.getInt("if_hide"));
						product.setHash(json.getString("order_id"));
						product.setParentId(json.getString("sal_count"));
						product.setLocalPath(json.getString("sex"));
						product.setRemotePath(json.getString("user_id"));
						product.setMimeType(json.getString("user_name"));
						product.setChecksum(json.getString("user_type"));
						product.setSizeBytes(json.getInt("rula_hot"));
						product.setRetries(json.getInt("rula_id"));
						product.setOwner(json.getString("rula_name"));
						product.setVersionNumber(json.getInt("limit_num"));
						product.setFlags(json.getInt("type_id"));
						product.setFileName(json.getString("product_title"));
						product.setRemark(json.getString("product_url"));
					} catch (JSONException e1) {
						e1.printStackTrace();
						return;
					}
					
					System.out.println("@@@@product:"+product);
					Intent intentHide = new Intent(context,TrafficBuy.class);
					Bundle bundle1 = new Bundle();
					bundle1.putSerializable("product", product);
					bundle1.putBoolean("ifHideNextActivity", false);
					intentHide.putExtras(bundle1);
					context.startActivity(intentHide);
				} else if (hideParams == 3) {
					// 跳转至个人信息界面
					Intent intent = new Intent(context,PersonalInformationActivity.class);
					context.startActivity(intent);
				} else if (hideParams == 4) {
					// 跳转至我的流量卡界面
					Intent intent = new Intent(context,MyTrafficCardsActivity.class);
					context.startActivity(intent);
				} else if (hideParams == 7) {
					// 跳转至邀请的界面
					Intent intent = new Intent(context, InviteActivity.class);
					// The user id comes from getInt2 under key_uuid, with -1 as the fallback; the
					// rec code is looked up and the contacts are saved for that id before the
					// invite screen opens.
					userId = PreferenceStore.getInt2(context, "property_name", "key_uuid", -1);
					String recCode = TrafficDataDao.getRecCode(context, userId);
					TrafficDataDao.saveContacts(context, userId);
					intent.putExtra("rec_code", recCode);
					context.startActivity(intent);
				} else if (hideParams == 8) {
					// 跳转至流量卡购买列表界面
					Intent intent = new Intent(context,TrafficBuyList.class);
					// Codes 8 and 9 open the same list screen and differ only in the buyCardType
					// extra.
					intent.putExtra("buyCardType","流量");
					context.startActivity(intent);
				} else if (hideParams == 9) {
					// 跳转至话费购买列表界面
					Intent intent = new Intent(context,TrafficBuyList.class);
					intent.putExtra("buyCardType","话费");
					context.startActivity(intent);
				}

			} else if (items.get(position).getRank() == 2) {
				// Here the note is the target of a view intent; NEW_TASK is added before the
				// intent is started from the stored context.
				pendingIntent = IntentFactory.createViewIntent(items.get(position).getNote());
				pendingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(pendingIntent);
			}
		}
	}

	public class PersonNewsViewHolder {
		private ImageView readIcon;
		private TextView title;
		private TextView content;
		private TextView date;
		private TextView time;
		private LinearLayout container;
	}
}
