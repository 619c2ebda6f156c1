/*
 * Binds SyncRecord products to card rows in a purchase list, choosing one of two layouts per row
 * by user type. US01 rows show promotion text, pay count and a tvBuyMfa label. All other rows show
 * the creator's name, image, constellation and sex, the remaining count, and an overlay that
 * slides in when the avatar is tapped. At most one overlay is open at a time: expandedLayout and
 * currentShowPosition record it, PopUpClickListener sets them, CloseClickListener and
 * BuyCardClickListener clear them, and getView reapplies them to recycled rows. The overlay's
 * tvBuy07 reports the product to the hosting context, while tapping the card opens the TrafficBuy
 * activity.
 */
package com.cyvotec.flow360.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.TrafficBuy;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.api.ImageLoaderHolder;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.SyncRecord;
import android.util.Log;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class TrafficBuyAdapter extends BaseAdapter {
	/**
	 * The overlay view currently shown, or null. Opening another overlay hides this one, and
	 * getView re-points it when the expanded position is bound to a recycled row.
	 */
	private LinearLayout expandedLayout;
	private BigDecimal decimalValue;
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	private int popUpPosition = -1;
	private Context context;
	
	private int categoryId;
	private String currentUserName;
	private Resources resources;
	
	private OnProductSelectedListener listener;
	
	public List<SyncRecord> products;
	
	public int getCount() {
		return products.size();
	}
	
	public TrafficBuyAdapter(Context context, List<SyncRecord> products, String name, int categoryId) {
		this.context = context;
		this.products = products;
		this.resources = context.getResources();
		this.categoryId = categoryId;
		this.currentUserName = name;
		// The context must implement OnProductSelectedListener, or this cast throws
		// ClassCastException when the adapter is built.
		this.listener = (OnProductSelectedListener) context;
	}
	
	/**
	 * Implemented by the hosting context and called by BuyCardClickListener after the overlay has
	 * been closed.
	 */
	public interface OnProductSelectedListener {
		void onProductSelected(SyncRecord product);
	}
	
	public Object getItem(int position) {
		return position;
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Log.i("LY", "position:" + position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.traffic_buy_list, null);
			convertView.setTag(holder);
			
			holder.specialIcon = (ImageView) convertView.findViewById(R.id.img_specialicon);
			holder.buyCardNullIcon = (ImageView) convertView.findViewById(R.id.img_buycard_null);
			holder.newTag = (TextView) convertView.findViewById(R.id.tv_new);
			holder.newTag.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvBuy04 = (TextView) convertView.findViewById(R.id.tv_buy_04);
			holder.tvBuy06 = (TextView) convertView.findViewById(R.id.tv_buy_06);
			holder.tvBuy05 = (TextView) convertView.findViewById(R.id.tv_buy_05);
			holder.tvBuy07 = (TextView) convertView.findViewById(R.id.tv_buy_07);
			holder.tvBuyMfa = (TextView) convertView.findViewById(R.id.tv_buy_mfa);
			
			holder.tvBuy06.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvBuy05.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvBuy07.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvBuyMfa.setTypeface(WelcomeActivity.fontTypeface);
			
			holder.animationLayout = (LinearLayout) convertView.findViewById(R.id.lltForAnimation);
			holder.transparentLayout = (LinearLayout) convertView.findViewById(R.id.lltTransparent);
			holder.buyTrafficCardLayout = (LinearLayout) convertView.findViewById(R.id.lltBuyTrafficCard);
			holder.tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
			holder.tvOperatorsName = (TextView) convertView.findViewById(R.id.tvOperatorsName);
			holder.tvProvinceName = (TextView) convertView.findViewById(R.id.tvProvinceName);
			holder.tvUserType = (TextView) convertView.findViewById(R.id.tvUserType);
			holder.tvMarkProvinceName = (TextView) convertView.findViewById(R.id.tvMarkProvinceName);
			holder.headerIcon = (ImageView) convertView.findViewById(R.id.imgHeaderIcon);
			holder.tvSallPrice = (TextView) convertView.findViewById(R.id.tvSallPrice);
			holder.tvSystemSelledPersonalLave = (TextView) convertView.findViewById(R.id.tvSystemSelledPersonalLave);
			holder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
			holder.tvConstellation = (TextView) convertView.findViewById(R.id.tvConstellation);
			holder.tvSalCount = (TextView) convertView.findViewById(R.id.tvSalCount);
			holder.tvEconomizeMoney = (TextView) convertView.findViewById(R.id.tvEconomizeMoney);
			holder.sexIcon = (ImageView) convertView.findViewById(R.id.imgSex);
			
			holder.tvAmount.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvOperatorsName.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvProvinceName.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvUserType.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvMarkProvinceName.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvSallPrice.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvSystemSelledPersonalLave.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvUserName.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvConstellation.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvSalCount.setTypeface(WelcomeActivity.fontTypeface);
			holder.tvEconomizeMoney.setTypeface(WelcomeActivity.fontTypeface);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Both prices arrive as strings and are parsed here. The saving is the original price
		// minus the sale price, rounded to two places before display.
		double priceTemp = Double.parseDouble(products.get(position).getOriginalPrice()) - Double.parseDouble(products.get(position).getSalePrice());
		
		priceTemp = roundToTwoDecimals(priceTemp);
		// Only a positive saving is shown. For an original price of 10.0 and a sale price of 9.9,
		// the raw difference 0.09999999999999964 rounds to 0.1 and the text reads 省0.1元. Equal
		// prices hide the view.
		if(priceTemp > 0){
			holder.tvEconomizeMoney.setText("省" + priceTemp + "元");
			holder.tvEconomizeMoney.setVisibility(View.VISIBLE);
		}else{
			holder.tvEconomizeMoney.setText("省0.00元");
			holder.tvEconomizeMoney.setVisibility(View.GONE);
		}
		// Drawable alpha runs from 0 to 255, and this value is reapplied on every bind.
		holder.transparentLayout.getBackground().setAlpha(200);
		
		System.out.println("@@@@@@@@@@@@@@@@@@@@" + products.get(position).getAmount());
		
		holder.tvAmount.setText(String.valueOf(products.get(position).getAmount()) + products.get(position).getAmountUnit());
		
		String returnImge = products.get(position).getCardImage();
		ImageLoaderHolder.ImageLoader
					.getInstance(context, context.getString(R.string.cache_dir))
					.displayImage(returnImge, holder.buyCardNullIcon, 0, R.drawable.buycard_null, false);
		
		holder.tvOperatorsName.setText(products.get(position).getOperatorName());
		
		holder.tvProvinceName.setVisibility(View.GONE);
		
		Log.i("FJP", "position:" + position);
		Log.i("FJP", "listproducts.get(position).getUser_type():" + products.get(position).getUserType() + "---" + products.get(position).getTypeName());


		// specialIcon, newTag, tvUserType, tvBuy04, tvBuyMfa and the header listener are set in
		// both branches. Rows of both kinds recycle the same views, which would otherwise keep the
		// other kind's state.
		if (products.get(position).getUserType().equals("US01")) {
			// With a promotion, the promotion text fills the main line in red and the pay count
			// moves to newTag. Otherwise the pay count fills the main line and newTag is blanked
			// and hidden.
			if(products.get(position).getPromotionFlag() > 0){
				holder.tvSystemSelledPersonalLave.setText(products.get(position).getPromotionText());
				holder.tvSystemSelledPersonalLave.setTextColor(resources.getColor(R.color.background_red));
				holder.newTag.setVisibility(View.VISIBLE);
				holder.newTag.setText(products.get(position).getPayCount() + "人付款");
			}else{
				holder.tvSystemSelledPersonalLave.setText(products.get(position).getPayCount() + "人付款");
				holder.tvSystemSelledPersonalLave.setTextColor(resources.getColor(R.color.title_second));
				holder.newTag.setVisibility(View.INVISIBLE);
				holder.newTag.setText("");
			}
			
			if(products.get(position).getSpecialFlag() == 1){
				holder.specialIcon.setVisibility(View.VISIBLE);
			}else{
				holder.specialIcon.setVisibility(View.INVISIBLE);
			}
			holder.tvUserType.setVisibility(View.VISIBLE);
			holder.tvBuy04.setVisibility(View.GONE);
			// Queries TrafficDataDao on every bind of a US01 row and uses only the size of the
			// result. tvBuyMfa shows when at least one product matches categoryId and this row's
			// card type.
			int countForMfa = TrafficDataDao.getProductsByType(context, categoryId,
					products.get(position).getCardType()).size();
			Log.i("FJP", "可用的*************打折卡的数量：" + countForMfa);
			if(countForMfa > 0){
				holder.tvBuyMfa.setVisibility(View.VISIBLE);
			}else{
				holder.tvBuyMfa.setVisibility(View.GONE);
			}
				
			holder.headerIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.official));
			// Clears any PopUpClickListener left by a non-US01 row that used this view, so tapping
			// a US01 row's avatar opens no overlay.
			holder.headerIcon.setOnClickListener(null);
			// ifHideNextActivity is a per-bind scratch value: each branch sets it before the
			// BuyClickListener at the end of getView copies it.
			ifHideNextActivity = false;
		} else {
			holder.tvSystemSelledPersonalLave.setText("仅剩" + products.get(position).getRemainCount() + "张");
			holder.tvSystemSelledPersonalLave.setTextColor(resources.getColor(R.color.black));
			holder.specialIcon.setVisibility(View.INVISIBLE);
			holder.newTag.setVisibility(View.INVISIBLE);
			holder.newTag.setText("");
			holder.tvUserType.setVisibility(View.GONE);
			holder.tvBuy04.setVisibility(View.VISIBLE);
			holder.tvBuyMfa.setVisibility(View.GONE);
			// These listeners capture this row's product and overlay at bind time, and rebinding a
			// recycled view replaces them.
			holder.headerIcon.setOnClickListener(new PopUpClickListener(context, products.get(position),
					holder.animationLayout, position));
			holder.transparentLayout.setOnClickListener(new CloseClickListener(context, holder.animationLayout));
			holder.tvBuy07.setOnClickListener(new BuyCardClickListener(context,
					holder.animationLayout, products.get(position)));
			
			System.out.println("~~~~~~~~~~~~@@@@" + products.get(position).getCreatorImage());
			
			if(categoryId > 0){
				// creatorId is parsed as an int here, so it must be a decimal integer string. A
				// match shows currentUserName, loads the image with the final loader flag false,
				// and passes false on to the purchase screen.
				if(categoryId == Integer.parseInt(products.get(position).getCreatorId())){//判断是否是我的出售
					holder.tvUserName.setText(currentUserName);
					ImageLoaderHolder.ImageLoader
						.getInstance(context, context.getString(R.string.cache_dir))
						.displayImage(products.get(position).getCreatorImage(), holder.headerIcon, 0, R.drawable.fav_default, false);
					ifHideNextActivity = false;
				}else{
					holder.tvUserName.setText(products.get(position).getUserName());
					// For other creators, hideFlag 1 loads the image with the final loader flag
					// true and passes ifHideNextActivity true. Any other value gives false for
					// both.
					if(products.get(position).getHideFlag() == 1){
						ImageLoaderHolder.ImageLoader
							.getInstance(context, context.getString(R.string.cache_dir))
							.displayImage(products.get(position).getCreatorImage(), holder.headerIcon, 0, R.drawable.fav_default, true);
						ifHideNextActivity = true;
					}else{
						ImageLoaderHolder.ImageLoader
							.getInstance(context, context.getString(R.string.cache_dir))
							.displayImage(products.get(position).getCreatorImage(), holder.headerIcon, 0, R.drawable.fav_default, false);
						ifHideNextActivity = false;
					}
				}
			}else{
				// With categoryId 0 or below, no row counts as the user's own, so only hideFlag
				// decides.
				holder.tvUserName.setText(products.get(position).getUserName());
				if(products.get(position).getHideFlag() == 1){
					ImageLoaderHolder.ImageLoader
						.getInstance(context, context.getString(R.string.cache_dir))
						.displayImage(products.get(position).getCreatorImage(), holder.headerIcon, 0, R.drawable.fav_default, true);
					ifHideNextActivity = true;
				}else{
					ImageLoaderHolder.ImageLoader
						.getInstance(context, context.getString(R.string.cache_dir))
						.displayImage(products.get(position).getCreatorImage(), holder.headerIcon, 0, R.drawable.fav_default, false);
					ifHideNextActivity = false;
				}
			}
			
			holder.tvConstellation.setText(products.get(position).getConstellation());
			holder.tvSalCount.setText(products.get(position).getPayCount());
			// Only the exact string 女 selects the female icon; any other value shows the male
			// icon.
			if(products.get(position).getSex().equals("女")){
				holder.sexIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.female_icon));
			}else{
				holder.sexIcon.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.male_icon));
			}
		}
		
		
		// Built after the branches so it picks up the ifHideNextActivity value just set for this
		// row; US01 rows always pass false.
		holder.buyTrafficCardLayout.setOnClickListener(new BuyClickListener(context, products.get(position),ifHideNextActivity));
		
		holder.tvMarkProvinceName.setText(products.get(position).getProvinceName());
		holder.tvSallPrice.setText("¥" + products.get(position).getSalePrice());
		
		Log.i("CCCCC", "tempCurrentShowPosition:" + currentShowPosition);
		// Reconciles recycled views with the single expanded position. Only the row at
		// currentShowPosition shows its overlay, and expandedLayout is re-pointed to that row's
		// view, so the next open or close acts on the visible one.
		if(currentShowPosition == position){
			holder.animationLayout.setVisibility(View.VISIBLE);
			expandedLayout = holder.animationLayout;
		}else{
			holder.animationLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * new BigDecimal(double) keeps the exact binary value and HALF_UP applies to it, so
	 * 0.09999999999999964 becomes 0.10 and is returned as the double 0.1.
	 */
	private double roundToTwoDecimals(double d) {
		decimalValue = new BigDecimal(d);
		return decimalValue.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	
	public class ViewHolder {
		private ImageView specialIcon;
		private ImageView buyCardNullIcon;
		private TextView newTag;
		private TextView tvBuy04;
		private TextView tvBuy06;
		private TextView tvBuy05;
		private TextView tvBuy07;
		private TextView tvBuyMfa;
		private LinearLayout buyTrafficCardLayout;
		private LinearLayout transparentLayout;
		private TextView tvAmount;
		private TextView tvOperatorsName;
		private TextView tvProvinceName;
		private TextView tvUserType;
		private TextView tvMarkProvinceName;
		private ImageView headerIcon;
		private TextView tvSallPrice;
		private TextView tvSystemSelledPersonalLave;
		private TextView tvUserName;
		private TextView tvConstellation;
		private TextView tvSalCount;
		private TextView tvEconomizeMoney;
		private ImageView sexIcon;
		private LinearLayout animationLayout;
		
	}
	
	private class PopUpClickListener implements View.OnClickListener {
		private Context context;
		private SyncRecord product;
		private LinearLayout animationLayout;
		private int position;
		
		public PopUpClickListener(Context context, SyncRecord product, LinearLayout animationLayout, int position) {
			this.context = context;
			this.product = product;
			this.animationLayout = animationLayout;
			this.position = position;
		}
		
		/**
		 * Hides the previously open overlay first, so only one is visible. It then records this
		 * row as expanded and starts the overlay's animation with a linear interpolator.
		 */
		public void onClick(View v) {
			if (expandedLayout != null) {
				expandedLayout.setVisibility(View.GONE);
			}
			expandedLayout = animationLayout;
			currentShowPosition = position;
			Log.i("CCCCC", "tempCurrentShowPosition:" + currentShowPosition);
			Log.i("AAAA", "popUpPosition:" + popUpPosition);
			animationLayout.setVisibility(View.VISIBLE);
			Animation localAnimation = AnimationUtils.loadAnimation(TrafficBuyAdapter.this.context,
					R.anim.infromright);
			
			localAnimation
					.setAnimationListener(new EmptyAnimationListener(animationLayout));
			localAnimation.setInterpolator(new LinearInterpolator());
			animationLayout.startAnimation(localAnimation);
		}
	}
	
	private class CloseClickListener implements View.OnClickListener {
		private Context context;
		private LinearLayout animationLayout;
		
		public CloseClickListener(Context context, LinearLayout animationLayout) {
			this.context = context;
			this.animationLayout = animationLayout;
		}
		
		/**
		 * Acts on expandedLayout rather than on its own animationLayout, so it closes whichever
		 * overlay is recorded as open, then resets the position to -1.
		 */
		public void onClick(View v) {
			expandedLayout.setVisibility(View.GONE);
			expandedLayout = null;
			currentShowPosition = -1;
		}
	}
	
	
	private class BuyCardClickListener implements View.OnClickListener {
		private Context context;
		private LinearLayout animationLayout;
		private SyncRecord product;
		
		public BuyCardClickListener(Context context, LinearLayout animationLayout, SyncRecord product) {
			this.context = context;
			this.animationLayout = animationLayout;
			this.product = product;
		}

		/**
		 * Closes the overlay before notifying the listener, so the shared state is already reset
		 * when the host handles the selection.
		 */
		public void onClick(View v) {
			expandedLayout.setVisibility(View.GONE);
			expandedLayout = null;
			currentShowPosition = -1;
			listener.onProductSelected(product);
		}
	}
	
	/**
	 * Adapter position of the open overlay, or -1 when none is open. The field is public, and
	 * getView compares each bound position against it.
	 */
	public int currentShowPosition = -1;
	private class BuyClickListener implements View.OnClickListener {
		
		private Context context;
		private SyncRecord product;
		private boolean hideNextActivity;
		public BuyClickListener(Context context, SyncRecord product, boolean ifHideNextActivity) {
			this.context = context;
			this.product = product;
			this.hideNextActivity = ifHideNextActivity;
		}
		
		/**
		 * Passes the TrafficBuy activity the product as a Serializable extra under product, and
		 * the flag captured at bind time under ifHideNextActivity.
		 */
		public void onClick(View v) {
			Intent intent = new Intent(context,TrafficBuy.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("product", product);
			bundle.putBoolean("ifHideNextActivity", hideNextActivity);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}
	
	/**
	 * All three callbacks are empty, so nothing runs when the animation ends and the overlay stays
	 * visible.
	 */
	private class EmptyAnimationListener implements Animation.AnimationListener {
		private LinearLayout animationLayout;
		public EmptyAnimationListener(LinearLayout animationLayout) {
			this.animationLayout = animationLayout;
		}
		
		@Override
		public void onAnimationEnd(Animation animation) {}
		
		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		@Override
		public void onAnimationStart(Animation animation) {}
	}
	
	/**
	 * Written in each branch of getView and read once at its end; its value between calls carries
	 * no meaning.
	 */
	private boolean ifHideNextActivity = false;
}
