/*
 * Binds a list of magic cards to row views and drives the actions each row offers. getView reads
 * each card's type (getVoice) and status (getLanguage) to choose backgrounds, labels, an expiry
 * date and, while a card is being cultivated, a progress bar computed from day counts. The row
 * button's listener either sends a cultivate message straight to the supplied handler or opens a
 * confirmation popup. That popup is kept in the shared popupWindow field, where
 * CancelClickListener and ConfirmClickListener close it. Confirmed requests then run in
 * ExchangeRunnable or CultivateRunnable, which report back through the same handler.
 */
package com.cyvotec.flow360.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.model.NamedValue;
import com.cyvotec.flow360.model.ReaderSettings;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MagicCardAdapter extends BaseAdapter {
	public ArrayList<ReaderSettings> cards;
	Context context;
	private Resources resources;
	/**
	 * Holds the most recently opened confirmation popup. Each showActionPopup call replaces it,
	 * and the cancel and confirm listeners dismiss whatever this field points to at click time.
	 */
	PopupWindow popupWindow;
	private ImageView imageView;
	private Button yesButton;
	private Button noButton;
	int uuid;
	public MagicCardAdapter(Context context, ArrayList<ReaderSettings> cards,
			Handler handler, LoadingDialog progressDialog) {
		this.context = context;
		this.cards = cards;
		resources = context.getResources();
		this.handler = handler;
		this.progressDialog = progressDialog;
		// The user id is read once at construction, with -1 if none is stored, and is passed to
		// every row button listener and to the request runnables.
		uuid = PreferenceStore.getInt2(this.context, "property_name", "key_uuid", -1);
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the card, just like getItemId.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById. One holder is made per
	 * inflated row and stored as the row's tag.
	 */
	public class ViewHolder {
		private TextView levelValue;
		private TextView statusText;
		private Button actionButton;
		private TextView faceValue;
		private TextView operators;
		private TextView range;
		private TextView prompt;
		private FrameLayout cardBg;
		private FrameLayout beiyangkaBg;
		private LinearLayout haveCardBg;
		private ProgressBar progressBar;
		private ImageView statusImage;
		private LinearLayout background;
	}

	private Handler handler;
	LoadingDialog progressDialog;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated and its views looked up only when no recycled view is supplied.
		// Otherwise the holder is taken from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_magic_card_item, null);
			convertView.setTag(holder);
			holder.background = (LinearLayout) convertView
					.findViewById(R.id.lltbackground);
			holder.levelValue = (TextView) convertView
					.findViewById(R.id.tvLevelValue);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.tv_action_status);
			holder.actionButton = (Button) convertView
					.findViewById(R.id.btn_action);
			holder.faceValue = (TextView) convertView
					.findViewById(R.id.tvFaceValue);
			holder.operators = (TextView) convertView
					.findViewById(R.id.tvOperators);
			holder.range = (TextView) convertView.findViewById(R.id.tvRange);
			holder.prompt = (TextView) convertView.findViewById(R.id.tvPrompt);
			holder.cardBg = (FrameLayout) convertView
					.findViewById(R.id.flt_magic_card_bg);
			holder.beiyangkaBg = (FrameLayout) convertView
					.findViewById(R.id.flt_beiyangka);
			holder.haveCardBg = (LinearLayout) convertView
					.findViewById(R.id.llt_magic_card_bg_havecard);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);
			holder.statusImage = (ImageView) convertView
					.findViewById(R.id.img_status);
			// The custom typeface is set only when a row is created, because recycled rows keep
			// it.
			holder.levelValue.setTypeface(WelcomeActivity.fontTypeface);
			holder.statusText.setTypeface(WelcomeActivity.fontTypeface);
			holder.actionButton.setTypeface(WelcomeActivity.fontTypeface);
			holder.faceValue.setTypeface(WelcomeActivity.fontTypeface);
			holder.operators.setTypeface(WelcomeActivity.fontTypeface);
			holder.range.setTypeface(WelcomeActivity.fontTypeface);
			holder.prompt.setTypeface(WelcomeActivity.fontTypeface);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The detail listener is rebuilt on every bind, because a recycled row may now show a
		// different position.
		holder.background
				.setOnClickListener(new MagicCardDetailClickListener(this,
						position));
		// DZKQ cards never show the action button. Only the status image changes, and unused cards
		// hide both.
		if (cards.get(position).getVoice().equals("DZKQ")) {
			holder.cardBg.setBackgroundDrawable(resources
					.getDrawable(R.drawable.magic_card_bg_dz));
			// The level text is brightness times ten followed by 折. For example, brightness 0.5
			// gives "5.0折".
			holder.levelValue.setText(new StringBuilder(String.valueOf(cards
					.get(position).getBrightness() * 10.0)).append("折").toString());
			holder.beiyangkaBg.setVisibility(View.GONE);
			holder.haveCardBg.setBackgroundDrawable(resources
					.getDrawable(R.drawable.magic_card_bg_nocard));

			if (cards.get(position).getLanguage().equals("已过期")) {
				holder.actionButton.setVisibility(View.GONE);
				holder.statusImage.setVisibility(View.VISIBLE);
				holder.statusImage.setImageResource(R.drawable.magicold);
			} else if (cards.get(position).getLanguage().equals("已使用")) {
				holder.actionButton.setVisibility(View.GONE);
				holder.statusImage.setVisibility(View.VISIBLE);
				holder.statusImage.setImageResource(R.drawable.magicused);
			} else if (cards.get(position).getLanguage().equals("未使用")) {
				holder.actionButton.setVisibility(View.GONE);
				holder.statusImage.setVisibility(View.GONE);
			}

			// getPosition is treated as a yyyyMMdd number. Its first eight digits are split at 4,
			// 6 and 8 to show year-month-day after the expiry prefix.
			String startTime = new StringBuilder(String.valueOf(cards
					.get(position).getPosition())).toString();
			holder.statusText.setText("有效期至:"
					+ startTime.substring(0, 4)
					+ "-"
					+ startTime.substring(4, 6)
					+ "-"
					+ startTime.substring(6, 8));
		} else if (cards.get(position).getVoice().equals("FBKQ")) {
			// FBKQ cards have four statuses. Expired and used show a status image, unused offers
			// the cultivate button (养卡), and cultivating (养卡中) shows the progress panel.
			if (cards.get(position).getLanguage().equals("已过期")) {
				holder.beiyangkaBg.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.GONE);
				holder.statusImage.setVisibility(View.VISIBLE);
				holder.statusImage.setImageResource(R.drawable.magicold);
				holder.haveCardBg.setBackgroundDrawable(resources
						.getDrawable(R.drawable.magic_card_bg_nocard));
				String startTime = new StringBuilder(String.valueOf(cards
						.get(position).getPosition())).toString();
				holder.statusText.setText("有效期至:"
						+ startTime.substring(0, 4)
						+ "-"
						+ startTime.substring(4, 6)
						+ "-"
						+ startTime.substring(6, 8));
			} else if (cards.get(position).getLanguage().equals("已使用")) {
				holder.beiyangkaBg.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.GONE);
				holder.statusImage.setVisibility(View.VISIBLE);
				holder.statusImage.setImageResource(R.drawable.magicused);
				holder.haveCardBg.setBackgroundDrawable(resources
						.getDrawable(R.drawable.magic_card_bg_nocard));
				String startTime = new StringBuilder(String.valueOf(cards
						.get(position).getPosition())).toString();
				holder.statusText.setText("有效期至:"
						+ startTime.substring(0, 4)
						+ "-"
						+ startTime.substring(4, 6)
						+ "-"
						+ startTime.substring(6, 8));
			} else if (cards.get(position).getLanguage().equals("未使用")) {
				holder.beiyangkaBg.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.setText("养卡");
				holder.statusImage.setVisibility(View.GONE);
				String startTime = new StringBuilder(String.valueOf(cards
						.get(position).getPosition())).toString();
				holder.statusText.setText("有效期至:"
						+ startTime.substring(0, 4)
						+ "-"
						+ startTime.substring(4, 6)
						+ "-"
						+ startTime.substring(6, 8));
				holder.haveCardBg.setBackgroundDrawable(resources
						.getDrawable(R.drawable.magic_card_bg_nocard));
			} else if (cards.get(position).getLanguage().equals("养卡中")) {
				holder.beiyangkaBg.setVisibility(View.VISIBLE);
				holder.haveCardBg.setBackgroundDrawable(resources
						.getDrawable(R.drawable.magic_card_bg_havecard));

				// With the unit 元 the face value keeps its fractional form from String.valueOf.
				// Any other unit truncates it to an int, so 500.0 becomes "500" followed by the
				// unit.
				if (cards.get(position).getThemeName().equals("元")) {
					holder.faceValue.setText(String.valueOf(cards.get(position)
							.getLineSpacing())
							+ cards.get(position).getThemeName());
				} else {
					int faceValue = (int) cards.get(position).getLineSpacing();
					holder.faceValue.setText(faceValue
							+ cards.get(position).getThemeName());
				}
				holder.operators.setText(cards.get(position).getServerUrl());
				holder.range.setText(cards.get(position).getHeader()
						+ cards.get(position).getUsername());
				// days1 is the number of whole days from getLastOpened until today, or 0 if that
				// is not yet in the past. Adding 090000 to both gives equal times of day, so only
				// the dates count.
				long days1 = daysBetween(new StringBuilder(String
						.valueOf(cards.get(position).getLastOpened()))
						.append("090000").toString(), new StringBuilder(String
						.valueOf(CommonUtils.getCurrentCompactDate()))
						.append("090000").toString());
				// days2 is the signed day count from getLastOpened to getCreated, the length of
				// the cultivation period. It can be negative, because dayDifference does not
				// clamp.
				long days2 = dayDifference(new StringBuilder(String
						.valueOf(cards.get(position).getLastOpened()))
						.append("090000").toString(), new StringBuilder(String
						.valueOf(cards.get(position).getCreated())).append(
						"090000").toString());
				holder.statusImage.setVisibility(View.GONE);
				// Once elapsed days reach the period, the row shows completion at 100% and
				// switches the button to exchange (兑换).
				if (days1 >= days2) {
					holder.statusText.setText("养卡完成");
					holder.actionButton.setVisibility(View.VISIBLE);
					holder.actionButton.setText("兑换");
					holder.progressBar.setProgress(100);
					holder.prompt.setText("流量卡可翻倍");
					holder.progressBar.setProgressDrawable(resources
							.getDrawable(R.drawable.progressbar_color));
				} else {
					holder.statusText.setText("养卡中");
					holder.actionButton.setVisibility(View.VISIBLE);
					holder.actionButton.setText("取消养卡");
					// Progress is the elapsed share of the period. For example, days1 = 3 and
					// days2 = 10 give (int)(300 / 10) = 30, and the prompt says 7 days remain.
					holder.progressBar.setProgress((int) (100 * days1 / days2));
					holder.progressBar.setProgressDrawable(resources
							.getDrawable(R.drawable.progressbar_colornofinish));
					holder.prompt.setText("还剩" + (days2 - days1) + "天"
							+ cards.get(position).getUsername() + "卡翻倍");
				}
			}
			// Every FBKQ status uses the same card background, with the level text set to
			// getFontSize followed by 天.
			holder.cardBg.setBackgroundDrawable(resources
					.getDrawable(R.drawable.magic_card_bg));
			holder.levelValue.setText(new StringBuilder(String.valueOf(cards
					.get(position).getFontSize())).append("天").toString());
		}

		// This must come after the branches above, because the listener saves the button's current
		// text as its action. A hidden button may still carry a label from a recycled row.
		holder.actionButton.setOnClickListener(new CardButtonClickListener(
				context, uuid,  cards.get(position),
				holder.actionButton.getText().toString(), position, handler));
		return convertView;
	}

	private LayoutInflater inflater;
	private View popupView;

	/**
	 * Opens a full-screen, focusable confirmation popup centred on the grandparent of the clicked
	 * button. Its title and message depend on whether the action is exchange or cancel
	 * cultivation.
	 */
	private void showActionPopup(View rootView, final String str,
			final Handler handler, final ReaderSettings card) {
		inflater = LayoutInflater.from(context);
		popupView = inflater.inflate(R.layout.showpopmagicaction, null);
		popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.showAtLocation(
				(View) rootView.getParent().getParent(), Gravity.CENTER, 0, 0);
		TextView txt = (TextView) popupView.findViewById(R.id.txt);
		txt.setTypeface(WelcomeActivity.fontTypeface);
		TextView tv_showflowpopup_02 = (TextView) popupView
				.findViewById(R.id.tv_showflowpopup_03);
		tv_showflowpopup_02.setTypeface(WelcomeActivity.fontTypeface);
		if (str.equals("兑换")) {
			txt.setText("确认兑换");
			tv_showflowpopup_02.setText("亲!确定要兑换吗?");
		} else if (str.equals("取消养卡")) {
			txt.setText("确认取消养卡");
			tv_showflowpopup_02.setText("确认取消吗？取消养卡将会损失当前魔法卡且不会产生新的流量卡。");
		}
		noButton = (Button) popupView.findViewById(R.id.btn_no);
		yesButton = (Button) popupView.findViewById(R.id.btn_yes);
		noButton.setTypeface(WelcomeActivity.fontTypeface);
		yesButton.setTypeface(WelcomeActivity.fontTypeface);
		noButton.setOnClickListener(new CancelClickListener(this));
		// The confirm listener gets the same action text, card and handler, so the confirmed
		// request matches the button that opened the popup.
		yesButton.setOnClickListener(new ConfirmClickListener(this, str, card,
				handler));
	}

	// Whole days from d1 to d2; zero unless d1 is earlier than d2.
	@SuppressLint("SimpleDateFormat")
	private long daysBetween(String d1, String d2) {
		long days = 0;
		long l1 = Long.parseLong(d1);
		long l2 = Long.parseLong(d2);
		// Both 14-digit yyyyMMddHHmmss strings are compared as numbers, which orders them in time.
		// A start equal to or later than the end yields 0 without parsing.
		if (l1 > l2 || l1 == l2) {
			return days;
		}
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			Date date = myFormatter.parse(d1);
			Date mydate = myFormatter.parse(d2);
			// The millisecond difference is divided by 86,400,000 and truncated. For example, 36
			// hours apart gives 1. A parse failure prints the stack trace and returns 0.
			days = (mydate.getTime() - date.getTime())
					/ (24 * 60 * 60 * 1000);
			System.out.print(days + " 天, ");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return days;
	}

	/**
	 * Same day arithmetic as daysBetween but signed. An end earlier than the start gives a
	 * negative count, truncated toward zero, and a parse failure gives 0.
	 */
	@SuppressLint("SimpleDateFormat")
	private long dayDifference(String d1, String d2) {
		long days = 0;
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			Date date = myFormatter.parse(d1);
			Date mydate = myFormatter.parse(d2);
			days = (mydate.getTime() - date.getTime())
					/ (24 * 60 * 60 * 1000);
			System.out.print(days + " 天, ");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return days;
	}

	/**
	 * An inner class, so it can call showActionPopup on the adapter. It stores the button label at
	 * bind time and chooses its action from it.
	 */
	private class CardButtonClickListener implements View.OnClickListener {
		private Context context;
		private ReaderSettings card;
		private String actionText;
		private int position;
		private int uuid;
		private Handler handler;

		public CardButtonClickListener(Context context, int uuid,
				ReaderSettings card, String actionText, int position,
				Handler handler) {
			this.context = context;
			this.card = card;
			this.actionText = actionText;
			this.position = position;
			this.uuid = uuid;
			this.handler = handler;
		}

		@Override
		public void onClick(View arg0) {
			// Cultivation needs no confirmation. It sends message what 5 with a NamedValue holding
			// the card's getPageWidth as value and getTapAction as name, for the handler's owner
			// to act on.
			if (actionText.equals("养卡")) {
				NamedValue namedValue = new NamedValue();
				namedValue.setValue(card.getPageWidth());
				namedValue.setName(card.getTapAction());
				Message msg = handler.obtainMessage(5, namedValue);
				msg.sendToTarget();
			} else if (actionText.equals("取消养卡")) {
				// Cancelling cultivation and exchanging both ask for confirmation first, through
				// the shared popup.
				showActionPopup(arg0, actionText, handler, card);
			} else if (actionText.equals("兑换")) {
				showActionPopup(arg0, actionText, handler, card);
			}
		}
	}
}
