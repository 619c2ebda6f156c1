/*
 * Builds the rows of a list of the user's flow or phone-credit coupon cards and wires each row's
 * buttons to actions that open follow-up activities. getView reuses row views through a
 * CardViewHolder kept in the view tag, reads the card values out of a BookInfo whose fields carry
 * card data, then picks one of five display branches from the status string and list mode and
 * calls applyOperatorStyle to colour the row by operator. CardClickListener instances, created
 * fresh for each row and button on every bind, hold a snapshot of that card's values; they log
 * analytics events, start activities with extras, and toggle the expanded menu by flipping the
 * card's favorite flag and calling notifyDataSetChanged. The holder field is shared state:
 * applyOperatorStyle writes to whichever holder getView assigned last, so it must be called inside
 * getView after that assignment.
 */
package com.cyvotec.flow360.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.CardSellActivity;
import com.cyvotec.flow360.activity.CardTwoDimensionCode;
import com.cyvotec.flow360.activity.ChargeForPhone;
import com.cyvotec.flow360.activity.GiveRedEnvelope;
import com.cyvotec.flow360.activity.RecycleCard;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.model.BookInfo;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的卡片
 */
public class MyTrafficCardAdapter extends BaseAdapter {
	/**
	 * Holder of the row currently being bound; getView assigns it before touching any view and
	 * applyOperatorStyle reads it, so it must point at the row getView is binding when that helper
	 * runs.
	 */
	CardViewHolder holder = null;
	// 判断是我拥有的还是我卖出的
	private String shopType;
	/**
	 * Backing list, shared with whoever passed it in; getCount reads its size and the listeners
	 * write each item's favorite flag here to remember whether that card's menu is open.
	 */
	public List<BookInfo> cards;
	/**
	 * Used for inflation, resources and analytics, and cast to Activity by CardClickListener
	 * before startActivityForResult, so the action buttons need an Activity here or the cast
	 * throws ClassCastException.
	 */
	Context context;// 上下文
	// 获取交互的handler对象

	Handler handler;
	// 弹窗提示
	PopupWindow popupWindow;

	/**
	 * Replaced on each showDescription call with a freshly inflated rules view.
	 */
	View descriptionView;
	/**
	 * Filled lazily by showDescription; getView inflates through LayoutInflater.from instead.
	 */
	private LayoutInflater inflater;
	// 载入类型
	private int cardType;
	LoadingDialog callback;
	// 信息处理
	Handler messageHandler = new ResultHandler(this);

	/**
	 * Close icon of the rules view, re-looked-up on each showDescription call.
	 */
	private ImageView closeImage;

	/**
	 * Request code of the last activity launched from a card button: 2000 when the product type
	 * code is kqll, 3000 when it is kqhf; being a field, it keeps the previous launch's value (0
	 * at first) for any other code.
	 */
	private int requestCode;

	/**
	 * Leaves shopType null, so the sold-list tests in getView and in the QR-code click are false
	 * for adapters built this way.
	 */
	public MyTrafficCardAdapter(Context context, List<BookInfo> cards,
			Handler handler, int tag, LoadingDialog callback) {
		this.context = context;
		this.cards = cards;
		this.handler = handler;
		this.cardType = tag;
		this.callback = callback;
	}

	/**
	 * Callers pass the literal "sell" for the sold-card list; getView tests it with == (reference
	 * comparison) while the QR-code click uses equals.
	 */
	public MyTrafficCardAdapter(Context context, List<BookInfo> cards,
			Handler handler, String shopType, int tag, LoadingDialog callback) {
		this.context = context;
		this.cards = cards;
		this.handler = handler;
		this.shopType = shopType;
		this.cardType = tag;
		this.callback = callback;
	}

	/**
	 * 创建提示弹窗
	 */
	void showPopup(View parent) {
		// Only builds a full-screen focusable window around the given view; nothing here shows it,
		// so a caller must show it afterwards.
		popupWindow = new PopupWindow(parent, LayoutParams.FILL_PARENT,
				LayoutParams.MATCH_PARENT, true);
		// A non-null background, even an empty BitmapDrawable, lets a focusable PopupWindow be
		// dismissed by touching outside it or by the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Resizes the window content when the soft keyboard opens instead of covering it.
		popupWindow
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * 关闭弹出窗口
	 */
	public void dismissPopup() {
		// The null check makes calls before showPopup or repeated calls do nothing, and clearing
		// the field lets the next showPopup start fresh.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	/**
	 * 卡片规则弹窗
	 */
	void showDescription(String description) {
		// Inflates the rules layout each time it is called and fills it with the given text; it
		// does not show anything itself, so the caller decides where descriptionView is displayed.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 获取视图
		descriptionView = inflater.inflate(R.layout.card_description, null);
		TextView simpleread = (TextView) descriptionView
				.findViewById(R.id.card_description);
		// Lets long rule text scroll inside the TextView rather than being cut off.
		simpleread.setMovementMethod(ScrollingMovementMethod.getInstance());
		// Debug print of the rule text to standard output.
		System.out.println("@@@@@@@@@@~~~~~~~" + description);
		simpleread.setText(description);

		closeImage = (ImageView) descriptionView.findViewById(R.id.imgClose);
		// The close listener receives this adapter so it can reach its popup state.
		closeImage.setOnClickListener(new OpenRulesClickListener(this));
	}

	@Override
	public int getCount() {
		// Row count follows the list size, so changes to cards appear after notifyDataSetChanged.
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the BookInfo; code that needs the card
		// must use cards.get(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an id refers to a different card once the list is reordered or
		// shrunk.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A new row is inflated and every view looked up once; a recycled row gets its holder back
		// from the tag, which skips the lookups and font setting below.
		if (convertView == null) {
			holder = new CardViewHolder();
			// Inflating with a null root means the layout root's own layout parameters are not
			// applied from a parent.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.card_action, null);

			// 我的流量卡片上协议状态(已拥有、已卖出)
			holder.statusLabel = (TextView) convertView
					.findViewById(R.id.my_traffic_haveOrSell);

			// 卡券状态选择
			holder.actionLabel = (TextView) convertView
					.findViewById(R.id.tv_action_o9);
			holder.actionText = (TextView) convertView
					.findViewById(R.id.tv_action_o009);
			holder.chargingButton = (Button) convertView
					.findViewById(R.id.my_traffic_chagneing);

			// 下架按钮

			holder.soldOutButton = (Button) convertView
					.findViewById(R.id.my_traffic_soldOutImage);

			// 续费按钮
			holder.renewButton = (Button) convertView
					.findViewById(R.id.my_traffic_renbage);
			// 出售按钮
			holder.sellButton = (Button) convertView
					.findViewById(R.id.my_traffic_sell);
			// 运营商全称
			holder.operatorTel = (TextView) convertView
					.findViewById(R.id.my_traffic_operators_tel);
			// 流量数字
			holder.flowSize = (TextView) convertView
					.findViewById(R.id.my_traffic_flowsize);
			// M/G/元
			holder.priceUnit = (TextView) convertView
					.findViewById(R.id.my_traffic_MorYUAN);
			// 出售标签
			holder.moneyLabel = (TextView) convertView
					.findViewById(R.id.money_);
			// 出售价钱
			holder.salePrice = (TextView) convertView
					.findViewById(R.id.my_traffic_sallprice_sall);
			holder.ownedPrice = (TextView) convertView
					.findViewById(R.id.my_traffic_sallprice_have);
			// 运营商名称
			holder.operatorName = (TextView) convertView
					.findViewById(R.id.my_traffic_operators);
			// 有效期
			holder.paces = (TextView) convertView
					.findViewById(R.id.my_traffic_paces);

			// 出售按钮
			holder.sellCardButton = (Button) convertView
					.findViewById(R.id.card_sell);
			// 发送红包
			holder.redBagButton = (Button) convertView
					.findViewById(R.id.card_redbag);
			// 充值话费
			holder.telFreeButton = (Button) convertView
					.findViewById(R.id.card_toTelFree);
			// 官方回收
			holder.recycleButton = (Button) convertView
					.findViewById(R.id.card_officialBack);
			// 流量状态图片(白色卡片/黄色卡片)
			holder.typeIcon = (ImageView) convertView
					.findViewById(R.id.is_M_Y);
			// cardType is fixed per adapter, so the icon is set once at inflation: 1 gives the
			// flow-card picture, 2 the phone-credit picture, and any other value keeps the
			// layout's default image.
			if (cardType == 1) {
				// 流量卡片图标
				holder.typeIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.white_traffic_bg));
			} else if (cardType == 2) {
				holder.typeIcon.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.white_phone_bg));
			}

			// 设置字体
			holder.actionLabel.setTypeface(WelcomeActivity.fontTypeface);
			// The shared typeface comes from a static field of WelcomeActivity; it is applied only
			// when a row is first inflated, since recycled rows already carry it.
			holder.statusLabel.setTypeface(WelcomeActivity.fontTypeface);
			holder.soldOutButton.setTypeface(WelcomeActivity.fontTypeface);
			holder.renewButton.setTypeface(WelcomeActivity.fontTypeface);
			holder.sellButton.setTypeface(WelcomeActivity.fontTypeface);
			holder.operatorTel.setTypeface(WelcomeActivity.fontTypeface);
			holder.flowSize.setTypeface(WelcomeActivity.fontTypeface);
			holder.priceUnit.setTypeface(WelcomeActivity.fontTypeface);
			holder.moneyLabel.setTypeface(WelcomeActivity.fontTypeface);
			holder.salePrice.setTypeface(WelcomeActivity.fontTypeface);
			holder.ownedPrice.setTypeface(WelcomeActivity.fontTypeface);
			holder.operatorName.setTypeface(WelcomeActivity.fontTypeface);
			holder.paces.setTypeface(WelcomeActivity.fontTypeface);
			holder.sellCardButton.setTypeface(WelcomeActivity.fontTypeface);
			holder.redBagButton.setTypeface(WelcomeActivity.fontTypeface);
			holder.telFreeButton.setTypeface(WelcomeActivity.fontTypeface);
			holder.recycleButton.setTypeface(WelcomeActivity.fontTypeface);
			holder.actionText.setTypeface(WelcomeActivity.fontTypeface);
			holder.chargingButton.setTypeface(WelcomeActivity.fontTypeface);

			// ---卡券点击部分（显示详细功能选项）---//
			// 更多选项
			holder.moreLayout = (LinearLayout) convertView
					.findViewById(R.id.card_more_layout);
			// 二维码图片
			holder.qrCodeImage = (ImageView) convertView
					.findViewById(R.id.two_wei_ma);
			// 背景图片和卡片部分的布局
			holder.cardBackground = (RelativeLayout) convertView
					.findViewById(R.id.my_traffic_carsbackgroud);
			// The card body layout whose background the expand toggle swaps between the plain and
			// opened shapes.
			holder.smallLayout = (LinearLayout) convertView
					.findViewById(R.id.card_small_layout);
			// 展开下拉菜单（三角号）
			holder.moreImage = (ImageView) convertView
					.findViewById(R.id.my_traffic_moreimage);

			// Storing the holder on the row is what lets the else branch below recover it on
			// recycling.
			convertView.setTag(holder);
		} else {
			// Recycled rows still show the previous card's data until the status branches below
			// overwrite it.
			holder = (CardViewHolder) convertView.getTag();
		}

		// ---根据状态设置下拉菜单的显示效果---//
		// 选中
		if (cards.get(position).isFavorite()) {
			// The favorite flag stands for whether this card's menu is open: when set, the menu is
			// shown and the sell, renew, prompt and charging controls are hidden. The status
			// branches that follow may change these visibilities again.
			holder.moreLayout.setVisibility(View.VISIBLE);
			// 隐藏出售按钮
			holder.sellButton.setVisibility(View.GONE);
			holder.renewButton.setVisibility(View.GONE);
			holder.actionText.setVisibility(View.GONE);
			holder.chargingButton.setVisibility(View.GONE);
		}
		// 非选中状态
		else {
			// Closed state: menu hidden and the row-level controls shown, again subject to the
			// status branches below.
			holder.moreLayout.setVisibility(View.GONE);
			holder.sellButton.setVisibility(View.VISIBLE);
			holder.renewButton.setVisibility(View.VISIBLE);
			holder.actionText.setVisibility(View.VISIBLE);
			holder.chargingButton.setVisibility(View.VISIBLE);
		}

		// ---获取卡券属性信息---//
		// get_id
		final int cardId = cards.get(position).getBookId();
		// get_订单号码
		final String orderCode = cards.get(position).getTitle();
		// get_验证码
		final String verifyCode = cards.get(position).getAuthor();
		// get_卡券状态
		final String status = cards.get(position).getDescription();
		// get_产品id
		final int productId = cards.get(position).getChapterCount();
		// get_有效期
		final int paces = cards.get(position).getPageCount();
		// get_运营商
		final String coType = cards.get(position).getPublisher();
		// 均价
		final double callPrice = cards.get(position).getProgress();
		// The file-size field holds a second price; it is handed to the action-button listeners in
		// their callPriceValue slot and stored there as callPrice, while callPrice from the
		// progress field goes into the avgPrice slot. E.g. progress 2.5 and file size 3.0 give
		// avgPrice 2.5 and callPrice 3.0 inside the listener.
		final double callPriceValue = cards.get(position).getFileSize();
		// 价格
		final double salePrice = cards.get(position).getPrice();
		// Debug log of the prices and status used for this row.
		Log.d("FJP", "--*-Sallprice=" + salePrice + "   status_my=" + status
				+ "  avgprice=" + callPrice);

		// 剩余流量
		final String amount = cards.get(position).getLanguage();
		// 单位
		final String unit = cards.get(position).getCategory();
		// The cover-URL field carries the product type that the red-envelope action passes on as
		// the Feed link.
		final String productType = cards.get(position).getCoverUrl();
		// 使用范围(国内流量/省内流量)
		final String rangeType = cards.get(position).getDownloadPath();

		// The ISBN field carries the product type code, kqll or kqhf, which selects request codes,
		// the red-envelope type and the QR page label.
		final String productTypeCode = cards.get(position).getIsbn();

		// 卡材质类型(黄色卡片/白色卡片)
		holder.typeIcon.setOnClickListener(new CardRuleClickListener(this,
				position));
		// 下拉三角点击事件
		holder.moreImage
				.setOnClickListener(new CardClickListener(context, cards
						.get(position), holder.moreImage, holder.moreLayout,
						holder.smallLayout, position, cards.get(position)
								.isFavorite()));
		// 卡片点击事件
		holder.cardBackground.setOnClickListener(new CardClickListener(context,
				cards.get(position), holder.moreImage, holder.moreLayout,
				holder.smallLayout, position, cards.get(position).isFavorite()));
		// 出售事件
		holder.sellButton.setOnClickListener(new CardClickListener(context,

				cards.get(position),

				holder.sellCardButton,

				productId,

				paces,

				coType,

				salePrice,

				callPrice,

				amount,

				unit,

				productType,

				rangeType,

				productTypeCode,

				cards.get(position).isFavorite(),

				position,

				holder.sellButton));

		// Listeners are rebuilt on every bind so a recycled row never keeps the previous card's
		// values; each instance holds its own copy of this row's data.
		holder.sellCardButton
				.setOnClickListener(new CardClickListener(context,
						holder.sellCardButton, productId, paces, coType,
						callPriceValue, salePrice, callPrice, amount, unit,
						productType, rangeType, productTypeCode, status,
						orderCode, verifyCode, cardId));

		// A second instance of the same class handles touches to give the pressed look; its
		// onTouch returns false so the click listener above still fires.
		holder.sellCardButton
				.setOnTouchListener(new CardClickListener(context,
						holder.sellCardButton, productId, paces, coType,
						callPriceValue, salePrice, callPrice, amount, unit,
						productType, rangeType, productTypeCode, status,
						orderCode, verifyCode, cardId));
		// Opens the red-envelope screen with this card's data.
		holder.redBagButton.setOnClickListener(new CardClickListener(context,
				holder.redBagButton, productId, paces, coType, callPriceValue,
				salePrice, callPrice, amount, unit, productType, rangeType,
				productTypeCode, status, orderCode, verifyCode, cardId));

		// Pressed-look feedback for the red-envelope button.
		holder.redBagButton.setOnTouchListener(new CardClickListener(context,
				holder.redBagButton, productId, paces, coType, callPriceValue,
				salePrice, callPrice, amount, unit, productType, rangeType,
				productTypeCode, status, orderCode, verifyCode, cardId));

		// Opens the phone-charge screen with this card's data.
		holder.telFreeButton.setOnClickListener(new CardClickListener(context,
				holder.telFreeButton, productId, paces, coType, callPriceValue,
				salePrice, callPrice, amount, unit, productType, rangeType,
				productTypeCode, status, orderCode, verifyCode, cardId));

		// Pressed-look feedback for the charge button.
		holder.telFreeButton.setOnTouchListener(new CardClickListener(context,
				holder.telFreeButton, productId, paces, coType, callPriceValue,
				salePrice, callPrice, amount, unit, productType, rangeType,
				productTypeCode, status, orderCode, verifyCode, cardId));
		// Opens the recycle screen with this card's data, including both prices.
		holder.recycleButton.setOnClickListener(new CardClickListener(context,
				holder.recycleButton, productId, paces, coType, callPriceValue,
				salePrice, callPrice, amount, unit, productType, rangeType,
				productTypeCode, status, orderCode, verifyCode, cardId));

		// Pressed-look feedback for the recycle button.
		holder.recycleButton.setOnTouchListener(new CardClickListener(context,
				holder.recycleButton, productId, paces, coType, callPriceValue,
				salePrice, callPrice, amount, unit, productType, rangeType,
				productTypeCode, status, orderCode, verifyCode, cardId));
		// The QR-code listener is built with the recycle button as its touch button; its click
		// checks the status and list mode before opening the QR page.
		holder.qrCodeImage.setOnClickListener(new CardClickListener(context,
				holder.recycleButton, productId, paces, coType, callPriceValue,
				salePrice, callPrice, amount, unit, productType, rangeType,
				productTypeCode, status, orderCode, verifyCode, cardId));

		// onTouch has no case for the QR-code id, so touches on the image fall to the default case
		// and pass through unchanged.
		holder.qrCodeImage.setOnTouchListener(new CardClickListener(context,
				holder.recycleButton, productId, paces, coType, callPriceValue,
				salePrice, callPrice, amount, unit, productType, rangeType,
				productTypeCode, status, orderCode, verifyCode, cardId));

		// ---设置卡片内容--//
		// 流量数值
		holder.flowSize.setText(cards.get(position).getLanguage());
		// M/G/元（单位）
		holder.priceUnit.setText(cards.get(position).getCategory());
		// ---根据卡券类型变换显示样式---//
		if ("出售中".equals(cards.get(position).getDescription())) {
			// Selling card: in the sold list the QR image is hidden, otherwise shown.
			if (shopType == "sell") {
				holder.qrCodeImage.setVisibility(View.GONE);
			} else {
				holder.qrCodeImage.setVisibility(View.VISIBLE);
			}
			// Flow cards (1) show the use range in the price slot, phone-credit cards (2) hide it.
			if (cardType == 1) {
				holder.ownedPrice.setVisibility(View.VISIBLE);
				holder.ownedPrice.setText(rangeType);
			} else if (cardType == 2) {
				holder.ownedPrice.setVisibility(View.GONE);
			}
			// 隐藏续费按钮
			holder.renewButton.setVisibility(View.GONE);
			// 隐藏运营商tel
			holder.operatorTel.setVisibility(View.GONE);
			// Whatever cardType did above, the owned-price text ends hidden for a card that is on
			// sale, and the sale price is shown in its place.
			holder.ownedPrice.setVisibility(View.GONE);
			holder.moneyLabel.setVisibility(View.VISIBLE);
			holder.salePrice.setVisibility(View.VISIBLE);
			// Concatenating a double gives its Java string form, e.g. 9.5 shows as "9.5" and 10 as
			// "10.0".
			holder.salePrice.setText(cards.get(position).getPrice() + "");
			holder.statusLabel.setText("正在售卖");

			// 下架按钮可视化
			holder.soldOutButton.setVisibility(View.VISIBLE);
			// The take-down button is bound here, the one branch that makes it visible.
			holder.soldOutButton.setOnClickListener(new CardClickListener(
					context, holder.soldOutButton, productId, paces, coType,
					callPriceValue, salePrice, callPrice, amount, unit,
					productType, rangeType, productTypeCode, status,
					orderCode, verifyCode, cardId));
			// Pressed-look feedback for the take-down button.
			holder.soldOutButton.setOnTouchListener(new CardClickListener(
					context, holder.soldOutButton, productId, paces, coType,
					callPriceValue, salePrice, callPrice, amount, unit,
					productType, rangeType, productTypeCode, status,
					orderCode, verifyCode, cardId));
			// The operator short name stays visible for both card kinds while on sale.
			holder.operatorName.setVisibility(View.VISIBLE);
			// Hiding the arrow means a selling card offers no expandable menu.
			holder.moreImage.setVisibility(View.GONE);
			holder.sellButton.setVisibility(View.GONE);
			holder.actionText.setVisibility(View.INVISIBLE);
			holder.chargingButton.setVisibility(View.GONE);
			// Colours and operator labels come from the publisher; style 1 writes both the short
			// and full operator names.
			applyOperatorStyle(position, 1);
		} else if ("待领取".equals(cards.get(position).getDescription())) {
			// Flow cards show the range and short operator name; phone-credit cards show the full
			// operator name instead.
			if (cardType == 1) {
				holder.ownedPrice.setVisibility(View.VISIBLE);
				holder.ownedPrice.setText(rangeType);
				holder.operatorTel.setVisibility(View.GONE);
				holder.operatorName.setVisibility(View.VISIBLE);
			} else if (cardType == 2) {
				holder.ownedPrice.setVisibility(View.GONE);
				holder.operatorTel.setVisibility(View.VISIBLE);
				holder.operatorName.setVisibility(View.GONE);
			}
			holder.statusLabel.setText("包含");
			holder.moneyLabel.setVisibility(View.GONE);
			holder.salePrice.setVisibility(View.GONE);
			// 下架按钮可视化
			holder.soldOutButton.setVisibility(View.GONE);
			holder.moreImage.setVisibility(View.GONE);
			holder.sellButton.setVisibility(View.GONE);
			holder.renewButton.setVisibility(View.VISIBLE);
			// Inside this branch the status already equals 待领取, so the second test is the one that
			// sets the button text.
			if ("未发出".equals(cards.get(position).getDescription())) {
				holder.renewButton.setText("红包未发出");
			} else if ("待领取".equals(cards.get(position).getDescription())) {
				holder.renewButton.setText("红包待领取");
			}
			// INVISIBLE rather than GONE keeps the prompt's space so the row layout does not
			// shift.
			holder.actionText.setVisibility(View.INVISIBLE);
			holder.chargingButton.setVisibility(View.GONE);
			// Same operator styling as the other branches.
			applyOperatorStyle(position, 1);
		} else if (shopType == "sell") {
			// Flow cards show the range and short operator name, phone-credit cards the full
			// operator name.
			if (cardType == 1) {
				holder.ownedPrice.setVisibility(View.VISIBLE);
				holder.ownedPrice.setText(rangeType);
				holder.operatorTel.setVisibility(View.GONE);
				holder.operatorName.setVisibility(View.VISIBLE);
			} else if (cardType == 2) {
				holder.operatorName.setVisibility(View.GONE);
				holder.ownedPrice.setVisibility(View.GONE);
				holder.operatorTel.setVisibility(View.VISIBLE);
			}

			// No renew button and no QR code in the sold list.
			holder.renewButton.setVisibility(View.GONE);
			holder.qrCodeImage.setVisibility(View.GONE);
			holder.statusLabel.setText("您拥有");
			holder.moneyLabel.setVisibility(View.GONE);
			holder.salePrice.setVisibility(View.GONE);

			// 下架按钮可视化
			holder.soldOutButton.setVisibility(View.GONE);
			holder.moreImage.setVisibility(View.GONE);
			// The sell button is shown for sold-list rows whatever the favorite flag set earlier.
			holder.sellButton.setVisibility(View.VISIBLE);
			holder.actionText.setVisibility(View.INVISIBLE);
			holder.chargingButton.setVisibility(View.GONE);
			// Operator colours for the sold-list row.
			applyOperatorStyle(position, 1);
		} else if ("卡券充值中".equals(cards.get(position).getDescription())) {
			// By this point a shopType equal to the sell literal would already have taken the
			// branch above, so this test is false and the QR image ends visible.
			if (shopType == "sell") {
				holder.qrCodeImage.setVisibility(View.GONE);
			} else {
				holder.qrCodeImage.setVisibility(View.VISIBLE);
			}
			// Same cardType split as the other branches.
			if (cardType == 1) {
				holder.ownedPrice.setVisibility(View.VISIBLE);
				holder.ownedPrice.setText(rangeType);
				holder.operatorTel.setVisibility(View.GONE);
				holder.operatorName.setVisibility(View.VISIBLE);
			} else if (cardType == 2) {
				holder.ownedPrice.setVisibility(View.GONE);
				holder.operatorTel.setVisibility(View.VISIBLE);
				holder.operatorName.setVisibility(View.GONE);
			}
			// Renew, price and take-down controls stay hidden while charging is in progress.
			holder.renewButton.setVisibility(View.GONE);
			holder.statusLabel.setText("正在充值");
			holder.moneyLabel.setVisibility(View.GONE);
			holder.salePrice.setVisibility(View.GONE);

			// 下架按钮可视化
			holder.soldOutButton.setVisibility(View.GONE);
			holder.moreImage.setVisibility(View.GONE);
			holder.sellButton.setVisibility(View.GONE);
			// The prompt text and charging button are the visible action for this status.
			holder.actionText.setVisibility(View.VISIBLE);
			holder.chargingButton.setVisibility(View.VISIBLE);
			// Operator colours for the charging row.
			applyOperatorStyle(position, 1);
		} else if ("购买".equals(cards.get(position).getDescription())) {
			// As in the charging branch, this test is false here and the QR image is shown.
			if (shopType == "sell") {
				holder.qrCodeImage.setVisibility(View.GONE);
			} else {
				holder.qrCodeImage.setVisibility(View.VISIBLE);
			}
			// Same cardType split as the other branches.
			if (cardType == 1) {
				holder.ownedPrice.setVisibility(View.VISIBLE);
				holder.ownedPrice.setText(rangeType);
				holder.operatorTel.setVisibility(View.GONE);
				holder.operatorName.setVisibility(View.VISIBLE);
			} else if (cardType == 2) {
				holder.ownedPrice.setVisibility(View.GONE);
				holder.operatorTel.setVisibility(View.VISIBLE);
				holder.operatorName.setVisibility(View.GONE);
			}

			// Price and renew controls are hidden for a bought card.
			holder.renewButton.setVisibility(View.GONE);
			holder.statusLabel.setText("您拥有");
			holder.moneyLabel.setVisibility(View.GONE);
			holder.salePrice.setVisibility(View.GONE);

			// 下架按钮可视化
			holder.soldOutButton.setVisibility(View.GONE);
			// Showing the arrow enables the expand toggle handled by CardClickListener.
			holder.moreImage.setVisibility(View.VISIBLE);
			holder.sellButton.setVisibility(View.GONE);
			holder.actionText.setVisibility(View.INVISIBLE);
			holder.chargingButton.setVisibility(View.GONE);
			// Operator colours for the bought-card row.
			applyOperatorStyle(position, 1);
		}
		// For any other status no branch runs, so the row keeps the visibilities set by the
		// favorite block and whatever a recycled view already held.
		return convertView;
	}

	/**
	 * 根据运营商类型变换显示风格
	 * 
	 * @param position
	 * @param styleId
	 */
	private void applyOperatorStyle(int position, int styleId) {
		// Colours the row by the publisher value: flow size and unit text, validity badge and card
		// background. Style 1 writes short and full operator names; style 2 writes the short name
		// followed by two spaces and, for flow cards, the range. Every call in this class passes
		// 1, and a publisher matching none of the four names leaves the row's styling unchanged.
		if (styleId == 1) {
			// 如果是联通
			if ("联通".equals(cards.get(position).getPublisher())) {
				// Validity days come from the page-count field, e.g. 30 shows as "30".
				holder.paces.setText(cards.get(position).getPageCount() + "");

				holder.operatorName.setText("联通");
				holder.operatorTel.setText("中国联通");
				holder.flowSize.setTextColor(context.getResources().getColor(
						R.color.liantong));
				holder.priceUnit.setTextColor(context.getResources().getColor(
						R.color.liantong));
				// 有效期背景
				holder.paces.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.orange_bg_icon));
				// 卡片背景
				holder.cardBackground.setBackgroundDrawable(context
						.getResources()
						.getDrawable(R.drawable.sell_orange_bg));
			} else if ("移动".equals(cards.get(position).getPublisher())) {
				// Same layout as the first operator, with its own colour and drawables.
				holder.paces.setText(cards.get(position).getPageCount() + "");

				holder.operatorName.setText("移动");
				holder.operatorTel.setText("中国移动");
				holder.flowSize.setTextColor(context.getResources().getColor(
						R.color.yidong));
				holder.priceUnit.setTextColor(context.getResources().getColor(
						R.color.yidong));
				// 有效期背景
				holder.paces.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.green_bg_icon));
				holder.cardBackground.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.sell_green_bg));
			} else if ("电信".equals(cards.get(position).getPublisher())) {
				// Same pattern again, with the blue resources.
				holder.paces.setText(cards.get(position).getPageCount() + "");

				holder.operatorName.setText("电信");
				holder.operatorTel.setText("中国电信");
				holder.flowSize.setTextColor(context.getResources().getColor(
						R.color.dianxin));
				holder.priceUnit.setTextColor(context.getResources().getColor(
						R.color.dianxin));
				holder.paces.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.blue_bg_icon));
				holder.cardBackground.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.sell_blue_bg));
			} else if ("通用".equals(cards.get(position).getPublisher())) {
				// The all-network case uses the red resources and the full name 三网通用.
				holder.paces.setText(cards.get(position).getPageCount() + "");

				holder.operatorName.setText("通用");
				holder.operatorTel.setText("三网通用");
				holder.flowSize.setTextColor(context.getResources().getColor(
						R.color.tongyong));
				holder.priceUnit.setTextColor(context.getResources().getColor(
						R.color.tongyong));
				holder.paces.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.red_bg_icon));
				holder.cardBackground.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.sell_red_bg));
			}
		}
		else if (styleId == 2) {
			// 如果是联通
			if ("联通".equals(cards.get(position).getPublisher())) {
				// Style 2: the short name is combined with the range text rather than written to
				// the full-name view.
				holder.paces.setText(cards.get(position).getPageCount() + "");
				// cardType 1 appends the range, e.g. 联通 plus two spaces plus 国内流量; cardType 2
				// keeps just the name and the two spaces.
				if (cardType == 1) {
					holder.operatorName.setText("联通"
							+ "  "
							+ cards.get(position).getDownloadPath());
				} else if (cardType == 2) {
					holder.operatorName.setText("联通" + "  ");
				}

				holder.flowSize.setTextColor(context.getResources().getColor(
						R.color.liantong));
				holder.priceUnit.setTextColor(context.getResources().getColor(
						R.color.liantong));
				// 有效期背景
				holder.paces.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.orange_bg_icon));
				// 卡片背景
				holder.cardBackground.setBackgroundDrawable(context
						.getResources()
						.getDrawable(R.drawable.sell_orange_bg));
			} else if ("移动".equals(cards.get(position).getPublisher())) {
				// Same as the first style-2 case with this operator's resources.
				holder.paces.setText(cards.get(position).getPageCount() + "");
				if (cardType == 1) {
					holder.operatorName.setText("移动"
							+ "  "
							+ cards.get(position).getDownloadPath());
				} else if (cardType == 2) {
					holder.operatorName.setText("移动" + "  ");
				}

				holder.flowSize.setTextColor(context.getResources().getColor(
						R.color.yidong));
				holder.priceUnit.setTextColor(context.getResources().getColor(
						R.color.yidong));
				// 有效期背景
				holder.paces.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.green_bg_icon));
				holder.cardBackground.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.sell_green_bg));
			} else if ("电信".equals(cards.get(position).getPublisher())) {
				// Same pattern with the blue resources.
				holder.paces.setText(cards.get(position).getPageCount() + "");
				if (cardType == 1) {
					holder.operatorName.setText("电信"
							+ "  "
							+ cards.get(position).getDownloadPath());
				} else if (cardType == 2) {
					holder.operatorName.setText("电信" + "  ");
				}

				holder.flowSize.setTextColor(context.getResources().getColor(
						R.color.dianxin));
				holder.priceUnit.setTextColor(context.getResources().getColor(
						R.color.dianxin));
				holder.paces.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.blue_bg_icon));
				holder.cardBackground.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.sell_blue_bg));
			} else if ("通用".equals(cards.get(position).getPublisher())) {
				// Same pattern with the red resources.
				holder.paces.setText(cards.get(position).getPageCount() + "");
				if (cardType == 1) {
					holder.operatorName.setText("通用"
							+ "  "
							+ cards.get(position).getDownloadPath());
				} else if (cardType == 2) {
					holder.operatorName.setText("通用" + "  ");
				}

				holder.flowSize.setTextColor(context.getResources().getColor(
						R.color.tongyong));
				holder.priceUnit.setTextColor(context.getResources().getColor(
						R.color.tongyong));
				holder.paces.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.red_bg_icon));
				holder.cardBackground.setBackgroundDrawable(context
						.getResources().getDrawable(R.drawable.sell_red_bg));
			}
		}
	}

	/**
	 * View references for one row, filled once at inflation and stored in the row's tag.
	 */
	public class CardViewHolder {
		private TextView statusLabel;// 我的流量卡卡片上协议状态已拥有、已卖出文字

		private TextView actionLabel;// 卡券状态选择
		private Button sellButton;// 出售
		private Button renewButton;// 续费
		private Button soldOutButton;// 下架
		private TextView priceLabel;

		private TextView tagText;
		private TextView actionText;// 请选择
		private Button chargingButton;// 卡券充值中

		private TextView flowSize;// 流量数值
		private TextView priceUnit;// 结算单位
		private TextView operatorName;// 出售列表下运营商名称
		private TextView operatorTel;// 运营商全称
		/**
		 * Shows the range text for flow cards in most status branches.
		 */
		private TextView ownedPrice;
		private TextView paces;// 有效期

		private TextView moneyLabel;// 货币符号
		private TextView salePrice;// 卖出的价格

		private ImageView moreImage;// 下拉图片(未选中)
		/**
		 * Package-private, unlike the other holder fields.
		 */
		ImageView typeIcon;// 卡片种类图标

		private LinearLayout smallLayout;// 卡片布局
		// 按钮部分
		private LinearLayout moreLayout;// 下拉菜单布局

		private Button sellCardButton;// 发卖出(下拉菜单中)
		private Button redBagButton;// 发送红包
		private Button telFreeButton;// 充话费
		private Button recycleButton;// 官方回收
		private ImageView qrCodeImage;// 二维码
		private RelativeLayout cardBackground;// 卡片背景布局

	}

	/**
	 * One class for every row action: dispatch is by the id of the view that was clicked or
	 * touched. Each of the three constructors fills a different subset of fields, for the expand
	 * toggle, the menu and take-down buttons, and the row sell button; fields a constructor leaves
	 * out keep their defaults (null, 0, false).
	 */
	class CardClickListener implements View.OnClickListener,
			View.OnTouchListener {
		/**
		 * Explicit handle on the enclosing adapter.
		 */
		final MyTrafficCardAdapter adapter = MyTrafficCardAdapter.this;

		private TextView titleText;

		private LayoutInflater popupInflater;
		// 弹出的试图
		private View popupView;
		// 弹出的界面
		PopupWindow soldOutPopup;

		private Button noButton;
		private Button yesButton;

		/**
		 * Position of the card whose favorite flag the expand toggle flips.
		 */
		private int index;

		private BookInfo card;
		private LinearLayout moreLayout;
		private LinearLayout cardLayout;
		/**
		 * Open state captured at bind time; each toggle calls notifyDataSetChanged, which rebinds
		 * the row with a new listener, so the captured value matches the flag at the next click.
		 */
		private boolean expanded;
		private ImageView expandIcon;
		private Context context;
		private int position;
		/**
		 * Read at construction from preferences, -1 when the key is absent.
		 */
		int uuidValue;
		private boolean selected;
		private Button soldOutButton;
		private int cardId;
		int productId;
		int paces;
		private String coType;
		double salePrice;
		double callPrice;
		/**
		 * Average price passed to the sell and recycle screens.
		 */
		private double avgPrice;
		private String amount;
		private String unit;
		private String productType;
		private String rangeType;
		private String productTypeCode;
		private String status;
		private String orderCode;
		private String verifyCode;

		/**
		 * The button whose background and text colour setTouchFeedback changes.
		 */
		private Button touchButton;

		/**
		 * Listener attached to the collapse animation.
		 */
		private Animation.AnimationListener animationListener;

		/**
		 * Expand-toggle constructor, used for both the arrow and the card background.
		 */
		public CardClickListener(Context context, BookInfo card,
				ImageView expandImage, LinearLayout moreLayout,
				LinearLayout cardLayout, int index, boolean expanded) {
			this.cardLayout = cardLayout;
			this.context = context;
			this.card = card;
			this.expandIcon = expandImage;
			this.moreLayout = moreLayout;
			this.index = index;
			this.expanded = expanded;

			// Built once per listener so every collapse animation of this row gets the same
			// handler for moreLayout.
			animationListener = new MoreLayoutAnimationListener(this, moreLayout);
		}

		/**
		 * Action-button constructor: carries the order and verify codes, status and card id needed
		 * by the menu, QR and take-down actions.
		 */
		public CardClickListener(Context context, Button button,
				int productId, int paces, String coType, double callPriceValue,
				double salePrice, double avgPrice, String amount, String unit,
				String productType, String rangeType, String productTypeCode,
				String status, String orderCode, String verifyCode, int cardId) {

			// callPriceValue is stored as callPrice and avgPrice as avgPrice; selected and
			// position are not set by this constructor.
			this.context = context;
			this.touchButton = button;
			this.productId = productId;
			this.paces = paces;
			this.coType = coType;
			this.salePrice = salePrice;
			this.callPrice = callPriceValue;
			this.avgPrice = avgPrice;
			this.amount = amount;
			this.unit = unit;
			this.productType = productType;
			this.rangeType = rangeType;
			this.productTypeCode = productTypeCode;
			this.status = status;
			this.orderCode = orderCode;
			this.verifyCode = verifyCode;
			this.cardId = cardId;
			// Reads the saved user id with -1 as the fallback.
			uuidValue = PreferenceStore.getInt2(this.context, "property_name",
					"key_uuid", -1);
		}

		/**
		 * Row sell-button constructor: keeps selected and position so the click can restore the
		 * favorite flag.
		 */
		public CardClickListener(Context context, BookInfo card,
				Button button, int productId, int paces, String coType,
				double salePrice, double avgPrice, String amount, String unit,
				String productType, String rangeType, String productTypeCode,
				boolean selected, int position, Button soldOutButton) {
			// callPrice, status, orderCode, verifyCode and cardId are not set here and keep their
			// defaults.
			this.context = context;
			this.touchButton = button;
			this.productId = productId;
			this.paces = paces;
			this.coType = coType;
			this.salePrice = salePrice;
			this.avgPrice = avgPrice;
			this.amount = amount;
			this.unit = unit;
			this.productType = productType;
			this.rangeType = rangeType;
			this.productTypeCode = productTypeCode;
			this.selected = selected;
			this.position = position;
			this.soldOutButton = soldOutButton;
			// Reads the saved user id with -1 as the fallback.
			uuidValue = PreferenceStore.getInt2(this.context, "property_name",
					"key_uuid", -1);
		}

		/**
		 * Each case first logs an analytics event, then acts; ids not listed fall through to
		 * default and do nothing.
		 */
		@Override
		public void onClick(View v) {
			Map<String, String> dataventMap;
			switch (v.getId()) {
			case R.id.my_traffic_moreimage:

				// Event attributes for the menu-arrow tap.
				dataventMap = new HashMap<String, String>();
				dataventMap.put("Mycard_moremenu", "我的流量卷_更多的下拉菜单");
				MobclickAgent.onEvent(MyTrafficCardAdapter.this.context,
						"Mycard_moremenu", dataventMap);

				// Opening plays the slide-out animation, marks the card as open and rebinds the
				// list; getView then reads the flag and keeps the menu visible.
				if (!expanded) {

					expandIcon.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.shrink_icon));
					// 下拉布局显示，卡片显示变形
					cardLayout.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.sell_white_bg_newup));

					Animation animation = AnimationUtils.loadAnimation(context,
							R.anim.card_more_out);
					moreLayout.startAnimation(animation);
					// Visibility is set after startAnimation so the layout is shown while it
					// animates in.
					moreLayout.setVisibility(View.VISIBLE);

					MyTrafficCardAdapter.this.cards.get(index).setFavorite(
							true);
					MyTrafficCardAdapter.this.notifyDataSetChanged();
				} else {

					// Closing plays the slide-in animation and clears the flag; the rebind then
					// hides the menu and restores the row controls.
					expandIcon.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.unfold_icon));
					// 下拉布局隐藏，卡片显示变形
					cardLayout.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.sell_white_bg));

					Animation animation = AnimationUtils.loadAnimation(context,
							R.anim.card_more_in);
					moreLayout.startAnimation(animation);
					// The listener is attached after the animation has started.
					animation.setAnimationListener(animationListener);

					MyTrafficCardAdapter.this.cards.get(index).setFavorite(
							false);
					// Rebinding makes getView hide the menu for this card.
					MyTrafficCardAdapter.this.notifyDataSetChanged();
				}
				break;

			// Tapping the card body behaves like the arrow, but only for bought cards.
			case R.id.my_traffic_carsbackgroud:

				dataventMap = new HashMap<String, String>();
				dataventMap.put("Mycard_moremenu_LL", "我的流量卷_更多的下拉菜单_点击卡片");
				MobclickAgent.onEvent(MyTrafficCardAdapter.this.context,
						"Mycard_moremenu_LL", dataventMap);

				// For other statuses the tap is just logged.
				if ("购买".equals(card.getDescription())) {

					if (!expanded) {
						expandIcon.setBackgroundDrawable(context
								.getResources().getDrawable(
										R.drawable.shrink_icon));
						// 下拉布局显示，卡片显示变形
						cardLayout.setBackgroundDrawable(context
								.getResources()
								.getDrawable(R.drawable.sell_white_bg_newup));

						Animation animation = AnimationUtils.loadAnimation(
								context, R.anim.card_more_out);
						moreLayout.startAnimation(animation);
						moreLayout.setVisibility(View.VISIBLE);

						MyTrafficCardAdapter.this.cards.get(index)
								.setFavorite(true);
						MyTrafficCardAdapter.this.notifyDataSetChanged();
					} else {
						expandIcon.setBackgroundDrawable(context
								.getResources().getDrawable(
										R.drawable.unfold_icon));
						// 下拉布局隐藏，卡片显示变形
						cardLayout.setBackgroundDrawable(context
								.getResources().getDrawable(
										R.drawable.sell_white_bg));

						Animation animation = AnimationUtils.loadAnimation(
								context, R.anim.card_more_in);
						moreLayout.startAnimation(animation);
						animation.setAnimationListener(animationListener);

						MyTrafficCardAdapter.this.cards.get(index)
								.setFavorite(false);
						MyTrafficCardAdapter.this.notifyDataSetChanged();
					}
				}

				break;
			// 出售按钮
			case R.id.card_sell:

				// Event attributes for the menu sell button.
				dataventMap = new HashMap<String, String>();
				// coType selects which analytics event is logged; other values log nothing but the
				// screen still opens.
				if ("kqll".equals(coType)) {
					dataventMap.put("MyTrafficCardAdapter_sell01", "我的流量卷：出售");
					MobclickAgent
							.onEvent(MyTrafficCardAdapter.this.context,
									"MyTrafficCardAdapter_sell01", dataventMap);
				} else if ("kqhf".equals(coType)) {
					dataventMap.put("MyTrafficCardAdapter_sell02", "我的话费卷：出售");
					MobclickAgent
							.onEvent(MyTrafficCardAdapter.this.context,
									"MyTrafficCardAdapter_sell02", dataventMap);
				}

				// Extras read by the sell screen; avgprice carries the average price from the
				// progress field.
				Intent bv = new Intent();
				bv.putExtra("productid", productId);
				bv.putExtra("my_traffic_paces", paces);
				bv.putExtra("cotype", coType);
				bv.putExtra("sallprice", salePrice);
				bv.putExtra("avgprice", avgPrice);
				bv.putExtra("amount", amount);
				bv.putExtra("unit", unit);
				bv.putExtra("producttypecode", productTypeCode);

				// Result code 2000 for flow coupons, 3000 for phone-credit coupons, otherwise the
				// previous value.
				if ("kqll".equals(productTypeCode)) {
					requestCode = 2000;
				} else if ("kqhf".equals(productTypeCode)) {
					requestCode = 3000;

				}

				// The context cast below assumes an Activity, since the result must return there.
				bv.setClass(MyTrafficCardAdapter.this.context,
						CardSellActivity.class);

				((Activity) MyTrafficCardAdapter.this.context)
						.startActivityForResult(bv, requestCode);

				// End of the sell case.
				break;
			// 发送红包
			case R.id.card_redbag:

				// Event attributes for the red-envelope button.
				dataventMap = new HashMap<String, String>();
				if ("kqll".equals(coType)) {
					dataventMap.put("MyTrafficCardAdapter_send01", "我的流量卷：发红包");
					MobclickAgent
							.onEvent(MyTrafficCardAdapter.this.context,
									"MyTrafficCardAdapter_send01", dataventMap);
				} else if ("kqhf".equals(coType)) {
					dataventMap.put("MyTrafficCardAdapter_send02", "我的话费卷：发红包");
					MobclickAgent
							.onEvent(MyTrafficCardAdapter.this.context,
									"MyTrafficCardAdapter_send02", dataventMap);
				}

				// Packs the envelope data into a Feed: position gets the card id, rating the sale
				// price, link the product type, author coType. E.g. amount "500" with unit "M"
				// gives title "500M" and category "500M 流量"; amount "30" with unit "元" gives
				// category "30元".
				Feed mTrafficCardKindAndCount = new Feed();
				mTrafficCardKindAndCount.setPosition(cardId);
				mTrafficCardKindAndCount.setRating(salePrice);
				mTrafficCardKindAndCount.setLink(productType);
				System.out.println("producttype:" + productType);
				mTrafficCardKindAndCount.setAuthor(coType);
				// The range is shortened, 国内流量 to 国内 and 省内流量 to 省内; other values leave the
				// language unset.
				if ("国内流量".equals(rangeType)) {
					mTrafficCardKindAndCount.setLanguage("国内");
				} else if ("省内流量".equals(rangeType)) {
					mTrafficCardKindAndCount.setLanguage("省内");
				}
				mTrafficCardKindAndCount.setTitle(amount + unit);
				// Validity days travel as text in the description field.
				mTrafficCardKindAndCount.setDescription(paces + "");
				if ("M".equals(unit) || "G".equals(unit)) {
					mTrafficCardKindAndCount.setCategory(amount + unit + " 流量");
				} else if ("元".equals(unit)) {
					mTrafficCardKindAndCount.setCategory(amount + unit);
				}
				Intent intent = new Intent(MyTrafficCardAdapter.this.context,
						GiveRedEnvelope.class);
				// The Feed is passed as a Serializable extra under trafficcardkindsandcount.
				Bundle bundle = new Bundle();
				bundle.putSerializable("trafficcardkindsandcount",
						mTrafficCardKindAndCount);
				intent.putExtras(bundle);
				System.out.println("producttypecode:" + productTypeCode);
				// This case calls equals on productTypeCode itself, so a null code throws
				// NullPointerException; kqhf marks a phone envelope with result 3000 and kqll a
				// flow envelope with 2000.
				if (productTypeCode.equals("kqhf")) {
					System.out.println("~~~~~~~~~~~");
					intent.putExtra("red_type", "red_phone");
					requestCode = 3000;

				} else if (productTypeCode.equals("kqll")) {
					intent.putExtra("red_type", "red_traffic");
					requestCode = 2000;
				}

				((Activity) MyTrafficCardAdapter.this.context)
						.startActivityForResult(intent, requestCode);

				// End of the red-envelope case.
				break;
			// 充话费
			case R.id.card_toTelFree:

				// Event attributes for the charge-phone button.
				dataventMap = new HashMap<String, String>();
				if ("kqll".equals(coType)) {
					dataventMap.put("MyTrafficCardAdapter_chargetel01", "我的流量卷：充手机");
					MobclickAgent.onEvent(MyTrafficCardAdapter.this.context,
							"MyTrafficCardAdapter_chargetel01", dataventMap);
				} else if ("kqhf".equals(coType)) {
					dataventMap.put("MyTrafficCardAdapter_chargetel02", "我的话费卷：充手机");
					MobclickAgent.onEvent(MyTrafficCardAdapter.this.context,
							"MyTrafficCardAdapter_chargetel02", dataventMap);
				}

				// Same extras as the sell screen except avgprice.
				Intent wangn = new Intent();
				wangn.putExtra("productid", productId);
				wangn.putExtra("my_traffic_paces", paces);
				wangn.putExtra("cotype", coType);
				wangn.putExtra("sallprice", salePrice);
				wangn.putExtra("amount", amount);
				wangn.putExtra("unit", unit);
				wangn.putExtra("producttypecode", productTypeCode);
				// Result code follows the product type code as in the sell case.
				if ("kqll".equals(productTypeCode)) {
					requestCode = 2000;
				} else if ("kqhf".equals(productTypeCode)) {
					requestCode = 3000;

				}
				wangn.setClass(MyTrafficCardAdapter.this.context,
						ChargeForPhone.class);
				((Activity) MyTrafficCardAdapter.this.context)
						.startActivityForResult(wangn, requestCode);
				// End of the charge case.
				break;
			// 官方回收
			case R.id.card_officialBack:

				// Event attributes for the recycle button.
				dataventMap = new HashMap<String, String>();
				if ("kqll".equals(coType)) {
					dataventMap.put("MyTrafficCardAdapter_cardback01", "我的流量卷：官方回收");
					MobclickAgent.onEvent(MyTrafficCardAdapter.this.context,
							"MyTrafficCardAdapter_cardback01", dataventMap);
				} else if ("kqhf".equals(coType)) {
					dataventMap.put("MyTrafficCardAdapter_cardback02", "我的话费卷：官方回收");
					MobclickAgent.onEvent(MyTrafficCardAdapter.this.context,
							"MyTrafficCardAdapter_cardback02", dataventMap);
				}

				// Carries both prices: callprice from the file-size field and avgprice from the
				// progress field.
				Intent recy = new Intent();
				recy.putExtra("productid", productId);
				recy.putExtra("my_traffic_paces", paces);
				recy.putExtra("cotype", coType);
				recy.putExtra("sallprice", salePrice);
				recy.putExtra("avgprice", avgPrice);
				recy.putExtra("callprice", callPrice);
				recy.putExtra("amount", amount);
				recy.putExtra("unit", unit);
				recy.putExtra("producttypecode", productTypeCode);
				// The code computed here is not the one passed below; the recycle screen is
				// started with request code 1002.
				if ("kqll".equals(productTypeCode)) {
					requestCode = 2000;
				} else if ("kqhf".equals(productTypeCode)) {
					requestCode = 3000;

				}
				recy.setClass(MyTrafficCardAdapter.this.context,
						RecycleCard.class);
				((Activity) MyTrafficCardAdapter.this.context)
						.startActivityForResult(recy, 1002);
				// End of the recycle case.
				break;
			// 二维码图标部分
			case R.id.two_wei_ma:

				// Event attributes for the QR-code tap.
				dataventMap = new HashMap<String, String>();
				dataventMap.put("Mycard_erweima", "我的流量卷_二维码");
				MobclickAgent.onEvent(MyTrafficCardAdapter.this.context,
						"Mycard_erweima", dataventMap);

				// The QR page stays closed for cards on sale, in the sold list, being charged or
				// awaiting pick-up; the status comes from the action-button constructor, and
				// "sell".equals handles a null shopType.
				if ("出售中".equals(status) || "sell".equals(shopType)
						|| "卡券充值中".equals(status) || "待领取".equals(status)) {

				} else {
					// Extras read by the QR page: order and verify codes, validity, operator,
					// short range, amount and unit.
					Intent twoCodeIntent = new Intent();
					twoCodeIntent.putExtra("ordercode", orderCode);
					twoCodeIntent.putExtra("verifycode", verifyCode);
					twoCodeIntent.putExtra("my_traffic_paces", paces);
					twoCodeIntent.putExtra("cotype", coType);
					if ("国内流量".equals(rangeType)) {
						twoCodeIntent.putExtra("userange", "国内");
					} else if ("省内流量".equals(rangeType)) {
						twoCodeIntent.putExtra("userange", "省内");
					}
					twoCodeIntent.putExtra("amount", amount);
					twoCodeIntent.putExtra("unit", unit);
					// The QR page receives a Chinese label, 流量 or 话费, instead of the kqll or kqhf
					// code.
					if ("kqll".equals(productTypeCode)) {
						twoCodeIntent.putExtra("producttypecode", "流量");
						requestCode = 2000;
					} else if ("kqhf".equals(productTypeCode)) {
						twoCodeIntent.putExtra("producttypecode", "话费");
						requestCode = 3000;

					}
					// Launched for a result so the list screen can react when the page closes.
					twoCodeIntent.setClass(MyTrafficCardAdapter.this.context,
							CardTwoDimensionCode.class);

					((Activity) MyTrafficCardAdapter.this.context)
							.startActivityForResult(twoCodeIntent,
									requestCode);
				}
				// End of the QR case.
				break;
			// Take-down is refused for a card being charged, which is only logged.
			case R.id.my_traffic_soldOutImage:
				if (("卡券充值中").equals(status)) {
					Log.d("FJP", "此卡券充值中************");
				} else {
					Log.d("FJP", "点击商品下架");
					Log.d("FJP", "producttypecode==" + productTypeCode);
					// Builds a new confirmation window on each tap from the showpopsoldout layout.
					popupInflater = LayoutInflater.from(context);
					// 关联视图
					popupView = popupInflater.inflate(R.layout.showpopsoldout,
							null);

					// 构造一个弹出界面
					soldOutPopup = new PopupWindow(popupView,
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT, true);
					// Empty background so outside touches and back can dismiss the focusable
					// window.
					soldOutPopup.setBackgroundDrawable(new BitmapDrawable());
					// Resizes for the keyboard; the window is shown centred over the grandparent
					// of the tapped button, which supplies the window token.
					soldOutPopup
							.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					// 显示窗口

					soldOutPopup.showAtLocation(
							(View) v.getParent().getParent(), Gravity.CENTER,
							0, 0);
					// 加载字体样式
					TextView dosome = (TextView) (popupView
							.findViewById(R.id.txt));
					// The fonts are applied after showing; the ids txt and tv_showflowpopup_03
					// must exist in the popup layout or findViewById returns null and setTypeface
					// throws.
					dosome.setTypeface(WelcomeActivity.fontTypeface);
					dosome = (TextView) (popupView
							.findViewById(R.id.tv_showflowpopup_03));
					dosome.setTypeface(WelcomeActivity.fontTypeface);
					// 确认和取消
					noButton = (Button) popupView.findViewById(R.id.btn_no);
					// Cancel and confirm buttons of the confirmation window.
					yesButton = (Button) popupView.findViewById(R.id.btn_yes);
					noButton.setTypeface(WelcomeActivity.fontTypeface);
					yesButton.setTypeface(WelcomeActivity.fontTypeface);

					// Both handlers receive this listener, which gives them soldOutPopup and this
					// card's values.
					noButton.setOnClickListener(new DismissClickListener(this));
					yesButton.setOnClickListener(new DismissAndSubmitListener(
							this));
				}
				break;
			// Row-level sell button: uses startActivity, so no result comes back, unlike the menu
			// sell button.
			case R.id.my_traffic_sell:
				Log.e("FJP", "cotype=****" + coType);
				Intent sellIntent = new Intent();
				sellIntent.putExtra("productid", productId);
				sellIntent.putExtra("my_traffic_paces", paces);
				sellIntent.putExtra("cotype", coType);
				sellIntent.putExtra("sallprice", salePrice);
				sellIntent.putExtra("avgprice", avgPrice);
				sellIntent.putExtra("amount", amount);
				sellIntent.putExtra("unit", unit);
				// Same extras as the menu sell case, including avgprice.
				sellIntent.putExtra("producttypecode", productTypeCode);

				sellIntent.setClass(MyTrafficCardAdapter.this.context,
						CardSellActivity.class);
				MyTrafficCardAdapter.this.context.startActivity(sellIntent);

				// Writes back the open state captured at bind time and rebinds, so the menu stays
				// as it was when the row was drawn.
				if (!selected) {
					MyTrafficCardAdapter.this.cards.get(position).setFavorite(
							false);
					MyTrafficCardAdapter.this.notifyDataSetChanged();
				} else {
					MyTrafficCardAdapter.this.cards.get(position).setFavorite(
							true);
					MyTrafficCardAdapter.this.notifyDataSetChanged();
				}
				// End of the row sell case.
				break;
			default:
				break;
			}

		}

		/**
		 * Gives a pressed look to the action buttons; returning false lets the click listener run
		 * as well.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Five button ids get feedback; other views, the QR image among them, fall to default.
			switch (v.getId()) {
			case R.id.card_sell:
				setTouchFeedback(event);
				break;
			case R.id.card_redbag:
				setTouchFeedback(event);
				break;
			case R.id.card_toTelFree:
				setTouchFeedback(event);
				break;
			case R.id.card_officialBack:
				setTouchFeedback(event);
				break;
			case R.id.my_traffic_soldOutImage:
				setTouchFeedback(event);
				break;

			default:
				break;
			}
			// Not consuming the event keeps normal click handling.
			return false;
		}

		/**
		 * 设置点击时效果
		 */
		private void setTouchFeedback(MotionEvent event) {
			// DOWN and MOVE show the pressed background with white text, UP restores the normal
			// background with grey text; other actions such as ACTION_CANCEL change nothing.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchButton.setBackgroundDrawable(MyTrafficCardAdapter.this.context
						.getResources()
						.getDrawable(R.drawable.traffic_card_button_yes));
				touchButton.setTextColor(MyTrafficCardAdapter.this.context
						.getResources().getColor(R.color.white));
			}
			// MOVE repeats the pressed look while the finger stays down.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				touchButton.setBackgroundDrawable(MyTrafficCardAdapter.this.context
						.getResources()
						.getDrawable(R.drawable.traffic_card_button_yes));
				touchButton.setTextColor(MyTrafficCardAdapter.this.context
						.getResources().getColor(R.color.white));
			}
			// Lifting the finger restores the idle look before the click fires.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				touchButton.setBackgroundDrawable(MyTrafficCardAdapter.this.context
						.getResources()
						.getDrawable(R.drawable.traffic_card_button_no));
				touchButton.setTextColor(MyTrafficCardAdapter.this.context
						.getResources().getColor(R.color.gray_text_cl));
			}
		}
	}

}
