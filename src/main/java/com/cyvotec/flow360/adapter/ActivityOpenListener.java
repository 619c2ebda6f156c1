/*
 * Handles a tap on one entry of the MorePreferentialAdapter's item list, at a position fixed when
 * the listener is built. It first compares the adapter's current time with the entry's start and
 * end times and shows a toast when the tap falls outside that window. Otherwise it opens a screen
 * chosen by the entry's action type and action value. All the state it reads (current time, items,
 * context, user id) lives on the adapter and is read at click time, not at construction.
 */
package com.cyvotec.flow360.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvotec.flow360.activity.GiveTrafficRedEnvelope;
import com.cyvotec.flow360.activity.InviteActivity;
import com.cyvotec.flow360.activity.MyTrafficCardsActivity;
import com.cyvotec.flow360.activity.PersonalInformationActivity;
import com.cyvotec.flow360.activity.TrafficBuy;
import com.cyvotec.flow360.activity.TrafficBuyList;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.model.SyncRecord;
import com.cyvotec.flow360.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityOpenListener implements View.OnClickListener {
	/**
	 * Adapter whose items, currentTime, context and userId are read again on every click.
	 */
	final MorePreferentialAdapter host;
	/**
	 * Index into host.items; it must still be a valid index when the click happens, because the
	 * list is read at that moment.
	 */
	private final int position;

	ActivityOpenListener(final MorePreferentialAdapter adapter,
			final int position) {
		super();
		host = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		System.out.println(String.valueOf(host.currentTime) + "currentTime"
				+ "---" + host.items.get(position).getEndTime() + "---"
				+ host.items.get(position).getStartTime());
		// Times are compared as whole numbers, so currentTime, start time and end time must be
		// digit strings of the same layout; a value that does not parse as a long throws
		// NumberFormatException here. A time equal to the start or end counts as inside the
		// window.
		if (Long.parseLong(host.currentTime) > Long.parseLong(host.items
				.get(position).getEndTime()))
			ToastUtil.show(host.context, "活动已结束！更多活动请关注\"示例商城\"。");
		else if (Long.parseLong(host.currentTime) < Long
				.parseLong(host.items.get(position).getStartTime())) {
			// The start time is read with the month at characters 4–5, the day at 6–7, the hour at
			// 8–9 and the minute at 10–11, so it needs at least 12 characters or substring throws.
			final String month = host.items.get(position).getStartTime()
					.substring(4, 6);
			final String day = host.items.get(position).getStartTime()
					.substring(6, 8);
			final String hour = host.items.get(position).getStartTime()
					.substring(8, 10);
			final String minute = host.items.get(position).getStartTime()
					.substring(10, 12);
			ToastUtil.show(host.context, "活动暂未开始，开始是时间为："
					+ month + "月" + day + "日 " + hour + "点"
					+ minute + "分");
		} else switch (host.items.get(position).getActionType()) {
		// Action type 1 parses the action value as an integer sub-type: 1, 2, 3, 4, 7, 8 and 9
		// each open a screen, and any other value reaches the break with no effect. Action types
		// other than 1 and 2 also do nothing.
		case 1:
			Feed feed;
			final int type_OpenActivity = Integer
					.parseInt(host.items.get(
							position)
							.getActionValue());
			System.out
					.println("type_OpenActivity:"
							+ type_OpenActivity);
			// 发红包
			if (type_OpenActivity == 1) {
				feed = new Feed();
				JSONObject jsonObj;

				// Action data that is not a JSON object, or that lacks any of the keys read below,
				// lands in the catch, which returns without opening anything.
				try {
					jsonObj = new JSONObject(
							host.items
									.get(position)
									.getActionData());
					feed.setPosition(jsonObj
							.getInt("id"));
					feed.setRating(jsonObj
							.getDouble("amount"));
					feed.setTitle(jsonObj
							.getString("contract_name"));
					feed.setDescription(jsonObj
							.getString("has_count"));
					feed.setAuthor(jsonObj
							.getString("operator_name"));
					feed.setLanguage(jsonObj
							.getString("provicename"));
					feed.setLink(jsonObj
							.getString("type_name"));
					feed.setCategory(jsonObj
							.getString("remark"));
				} catch (final JSONException e) {
					e.printStackTrace();
					return;
				}
				final Intent intent = new Intent(
						host.context,
						GiveTrafficRedEnvelope.class);
				// The envelope kind comes from type_name: a value containing "流量" gives
				// red_traffic and anything else gives red_phone. red_type_two is always red_all.
				if (feed.getLink().contains(
						"流量")) {
					intent.putExtra("red_type",
							"red_traffic");
				} else {
					intent.putExtra("red_type",
							"red_phone");
				}
				intent.putExtra("red_type_two",
						"red_all");
				final Bundle bundle = new Bundle();
				// The filled Feed travels as a Serializable extra under
				// "trafficcardkindsandcount".
				bundle.putSerializable(
						"trafficcardkindsandcount",
						feed);
				intent.putExtras(bundle);
				host.context
						.startActivity(intent);
			}
			// 买卡
			else if (type_OpenActivity == 2) {
				System.out
						.println("@@@@----"
								+ host.items
										.get(position)
										.getActionData());
				SyncRecord product = new SyncRecord();
				JSONObject jsonObj;

				// Every key read below must be present with a suitable type, since getInt needs a
				// numeric value. Otherwise the catch returns and TrafficBuy is not started.
				try {
					jsonObj = new JSONObject(
							host.items
									.get(position)
									.getActionData());
					product.setTitle(String
							.valueOf(jsonObj
									.getInt("id")));
					product.setUrl(jsonObj
							.getString("amount"));

					product.setAuthor(jsonObj
							.getString("code_type"));
					product.setSummary(jsonObj
							.getString("contract_name"));
					product.setCoverImage(jsonObj
							.getString("cost_price"));
					product.setCategory(jsonObj
							.getString("headimg_url"));

					product.setTags(jsonObj
							.getString("operator_name"));
					product.setCreatedAt(jsonObj
							.getString("provicename"));
					product.setUpdatedAt(jsonObj
							.getString("sall_price"));
					product.setStatus(jsonObj
							.getString("sallsum"));
					product.setNote(jsonObj
							.getString("type_name"));
					System.out
							.println("@@@@@$$$$$$$"
									+ jsonObj
											.getString("type_name"));
					product.setSourceName(jsonObj
							.getString("constellation"));
					product.setPriority(jsonObj
							.getInt("if_hide"));
					product.setHash(jsonObj
							.getString("order_id"));
					product.setParentId(jsonObj
							.getString("sal_count"));

					product.setLocalPath(jsonObj
							.getString("sex"));
					product.setRemotePath(jsonObj
							.getString("user_id"));
					product.setMimeType(jsonObj
							.getString("user_name"));
					product.setChecksum(jsonObj
							.getString("user_type"));
					product.setSizeBytes(jsonObj
							.getInt("rula_hot"));
					product.setRetries(jsonObj
							.getInt("rula_id"));
					product.setOwner(jsonObj
							.getString("rula_name"));
					product.setVersionNumber(jsonObj
							.getInt("limit_num"));
					product.setFlags(jsonObj
							.getInt("type_id"));
					product.setFileName(jsonObj
							.getString("product_title"));
					product.setRemark(jsonObj
							.getString("product_url"));
				} catch (final JSONException e) {
					e.printStackTrace();
					return;
				}
				System.out.println("@@@@product:"
						+ product);
				final Intent intent = new Intent(
						host.context,
						TrafficBuy.class);
				final Bundle bundle = new Bundle();
				bundle.putSerializable("product",
						product);
				// ifHideNextActivity is passed as false to the purchase screen.
				bundle.putBoolean(
						"ifHideNextActivity",
						false);
				intent.putExtras(bundle);

				host.context
						.startActivity(intent);
			}
			// 完善资料
			else if (type_OpenActivity == 3) {
				final Intent perfectinfoIntent = new Intent(
						host.context,
						PersonalInformationActivity.class);
				host.context
						.startActivity(perfectinfoIntent);
			}
			// 我的卡片
			else if (type_OpenActivity == 4) {
				final Intent trafficIntent = new Intent(
						host.context,
						MyTrafficCardsActivity.class);
				host.context
						.startActivity(trafficIntent);
			}
			// 邀请
			else if (type_OpenActivity == 7) {
				final Intent inviteintent = new Intent(
						host.context,
						InviteActivity.class);
				// The recommendation code is fetched and contacts are saved before InviteActivity
				// starts, both keyed by the adapter's userId.
				final String rec_code = TrafficDataDao
						.getRecCode(
								host.context,
								host.userId);
				TrafficDataDao
						.saveContacts(
								host.context,
								host.userId);
				inviteintent
						.putExtra(
								"rec_code",
								rec_code);
				host.context
						.startActivity(inviteintent);
			}
			// 活动买流量卡
			else if (type_OpenActivity == 8) {
				// Sub-types 8 and 9 open the same list screen and differ only in the buyCardType
				// extra.
				final Intent intent = new Intent(
						host.context,
						TrafficBuyList.class);
				intent.putExtra(
						"buyCardType", "流量");
				host.context
						.startActivity(intent);
			} else {
				// 活动买话费卡
				if (type_OpenActivity == 9) {
					final Intent intent = new Intent(
							host.context,
							TrafficBuyList.class);
					intent.putExtra(
							"buyCardType", "话费");
					host.context
							.startActivity(intent);
				}
			}

			break;
			// 网页
		case 2:
			// Action type 2 passes the action value as the page to open. FLAG_ACTIVITY_NEW_TASK
			// lets startActivity work when host.context is not an Activity.
			final Intent intent = IntentFactory
					.createBrowserIntent(
							host.items
									.get(position)
									.getActionValue(),
							0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			host.context
					.startActivity(intent);
			break;
		}
	}

}
