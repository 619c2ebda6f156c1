/*
 * Shows a phone top-up form for one card product. onCreate reads the stored key_uuid value, the
 * bound phone number and two related stored texts, and initViews fills the phone input, card face
 * and count selector from those values and the intent's extras. Text changes in the phone input go
 * to a TextWatcher and its action button to PickContactListener, both given this activity. A
 * contact picked elsewhere comes back through onActivityResult, which fills the input or posts
 * message 402 to the handler. Umeng tracks resume and pause.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;
import com.cyvotec.flow360.view.MyAutoSerarcEditText;
import com.cyvotec.flow360.view.NewAddAndSubView;
import com.cyvotec.flow360.view.TitleBarWithHome;
import com.umeng.analytics.MobclickAgent;

public class ChargeForPhone extends Activity implements
		NewAddAndSubView.CountChangeListener {
	private TitleBarWithHome titleBar;
	Intent intent = null;
	LoadingDialog loader;
	private ImageView contactIcon;
	TextView telText;
	private TextView amountText;
	private TextView unitText;
	private TextView marketPriceText;
	private TextView operatorText;
	private TextView amountValueText;
	private Button submitButton;
	private TextView chargeLabel1;
	private TextView chargeLabel2;
	private TextView chargeLabel3;
	String productIdText;
	int productId;
	String priceText;
	private double salePrice;
	/**
	 * contactName and contactPhone are static, so the last picked contact stays in them across
	 * instances of this activity.
	 */
	private static String contactName = "";
	private static String contactPhone = "";
	String boundTel = "";
	String boundTelCome = "";
	String boundTelOperators = "";
	private static String boundTelDisplay = "";
	private LinearLayout cardBackground;
	static String pendingTag;

	MyAutoSerarcEditText phoneInput;
	NewAddAndSubView countSelector;
	Handler handler = new ChargeHandler(this);
	/**
	 * These helpers are built with this activity during field initialisation, before onCreate has
	 * bound any views.
	 */
	TextWatcher phoneWatcher = new PhoneTextWatcher(this);
	Runnable delayedTask = new ProvinceTextRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charge_for_phone);
		loader = new LoadingDialog();
		// productId receives the stored key_uuid value; the product id from the intent goes to
		// productIdText instead.
		productId = PreferenceStore.getInt2(this,
				"property_name", "key_uuid", -1);
		boundTel = PreferenceStore.getString2(this,
				"property_name", "key_user_tel", "");
		boundTelCome = PreferenceStore.getString2(this,
				"property_name", "key_user_tel_come", "");
		boundTelOperators = PreferenceStore.getString2(this,
				"property_name", "key_user_tel_operators", "");
		initViews();
	}

	private void initViews() {
		cardBackground = (LinearLayout) findViewById(R.id.redbag_card_background);
		amountText = (TextView) findViewById(R.id.redbag_card_size);
		unitText = (TextView) findViewById(R.id.redbag_card_M_Y);
		marketPriceText = (TextView) findViewById(R.id.redbag_card_$_size);
		operatorText = (TextView) findViewById(R.id.redbag_card_operator);
		amountValueText = (TextView) findViewById(R.id.redbag_card_amounts);
		telText = (TextView) findViewById(R.id.redbag_card_operator_tel);
		countSelector = (NewAddAndSubView) findViewById(R.id.v_AddAndSub);
		countSelector.setMode("sell");
		phoneInput = (MyAutoSerarcEditText) findViewById(R.id.myAutoSearchEditText);
		phoneInput.addPhoneTextWatcher(phoneWatcher);
		phoneInput.setOnActionClickListener(new PickContactListener(this));
		submitButton = (Button) findViewById(R.id.redbag_card_useOK);
		submitButton.setTypeface(WelcomeActivity.fontTypeface);
		submitButton.setOnClickListener(new ChargeClickListener(this));
		this.titleBar = ((TitleBarWithHome) findViewById(R.id.titleBarWithHome));

		// Both branches hide the typed-number field and set the same status label. Only a
		// non-empty bound number is filled in, and its two stored texts are shown joined by one
		// space, so A and B give "A B".
		if (boundTel.length() > 0) {
			phoneInput.setTelInputVisible(false);
			phoneInput.setPhoneAndStatus(boundTel, "账户绑定号码");
			boundTelDisplay = boundTelCome + " " + boundTelOperators;
			telText.setText(boundTelDisplay);
		} else {
			phoneInput.setTelInputVisible(false);
			phoneInput.setPhoneAndStatus("", "账户绑定号码");
			telText.setText("");
		}

		intent = getIntent();
		// Missing extras show up as the text 0 for the product id and -0.0 for the price, because
		// both are concatenated with an empty string.
		productIdText = intent.getIntExtra("productid", 0) + "";
		priceText = intent.getDoubleExtra("sallprice", -0.0D) + "";
		// The price extra is read twice: once above as display text and once here as a number.
		salePrice = intent.getDoubleExtra("sallprice", -0.0D);
		countSelector.setCarrier(intent.getStringExtra("cotype"));
		// A missing quantity gives -1 both as the selector's maximum and as the amount label.
		countSelector.setMaxCount(intent.getIntExtra("my_traffic_paces", -1));
		this.amountText.setText(intent.getStringExtra("amount"));
		this.amountValueText.setText(intent
				.getIntExtra("my_traffic_paces", -1) + "");
		this.unitText.setText(intent.getStringExtra("unit") + "");
		this.marketPriceText.setText(priceText);
		this.operatorText.setText(intent.getStringExtra("cotype"));
		// The carrier extra is fetched again for each comparison. The four known values choose
		// colours and backgrounds, and any other value keeps the layout defaults.
		if (intent.getStringExtra("cotype").equals("移动")) {
			this.amountText.setTextColor(this.getResources().getColor(
					R.color.yidong));
			this.unitText.setTextColor(this.getResources().getColor(
					R.color.yidong));

			this.amountValueText.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.green_bg_icon));
			this.cardBackground.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.sell_green_bg));

		} else if (intent.getStringExtra("cotype").equals("电信")) {
			this.amountText.setTextColor(this.getResources().getColor(
					R.color.dianxin));
			this.unitText.setTextColor(this.getResources().getColor(
					R.color.dianxin));

			this.amountValueText.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.blue_bg_icon));
			this.cardBackground.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.sell_blue_bg));

		} else if (intent.getStringExtra("cotype").equals("联通")) {
			this.amountText.setTextColor(this.getResources().getColor(
					R.color.liantong));
			this.unitText.setTextColor(this.getResources().getColor(
					R.color.liantong));

			this.amountValueText.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.orange_bg_icon));
			this.cardBackground.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.sell_orange_bg));

		} else if (intent.getStringExtra("cotype").equals("通用")) {
			this.amountText.setTextColor(this.getResources().getColor(
					R.color.tongyong));
			this.unitText.setTextColor(this.getResources().getColor(
					R.color.tongyong));

			this.amountValueText.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.red_bg_icon));
			this.cardBackground.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.sell_red_bg));

		}
		String productTypeCode = intent.getStringExtra("producttypecode");
		if (productTypeCode.equals("kqhf")) {
		} else if (productTypeCode.equals("kqll")) {
		}

		this.chargeLabel1 = ((TextView) findViewById(R.id.tv_charge_01));
		this.chargeLabel2 = ((TextView) findViewById(R.id.tv_charge_02));
		this.chargeLabel3 = ((TextView) findViewById(R.id.tv_charge_03));
		this.chargeLabel1.setTypeface(WelcomeActivity.fontTypeface);
		this.chargeLabel2.setTypeface(WelcomeActivity.fontTypeface);
		this.chargeLabel3.setTypeface(WelcomeActivity.fontTypeface);
		this.amountText.setTypeface(WelcomeActivity.fontTypeface);
		this.unitText.setTypeface(WelcomeActivity.fontTypeface);
		this.marketPriceText.setTypeface(WelcomeActivity.fontTypeface);
		this.operatorText.setTypeface(WelcomeActivity.fontTypeface);
		this.amountValueText.setTypeface(WelcomeActivity.fontTypeface);
		this.telText.setTypeface(WelcomeActivity.fontTypeface);
	}

	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// -1 is Activity.RESULT_OK, so a cancelled picker leaves the form unchanged.
		if (resultCode == -1) {
			ContentResolver reContentResolverol = getContentResolver();
			Uri contactData = data.getData();
			@SuppressWarnings("deprecation")
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			if (cursor != null) {
				// A result with no rows shows a toast about the missing contact read permission.
				if (cursor.moveToFirst()) {
					cursor.moveToFirst();
					contactName = cursor.getString(cursor
							.getColumnIndex("display_name"));
					String contactId = cursor.getString(cursor
							.getColumnIndex("_id"));

					// Phone rows are filtered by the _id taken from the first contact row.
					Cursor phone = reContentResolverol.query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
							null, "contact_id = " + contactId, null, null);
					// Every phone row of the contact is processed. Each 11-character number
					// replaces the input's contents with the contact name as status, so the last
					// valid one wins, and each other row posts message 402 to the handler.
					while (phone.moveToNext()) {
						contactPhone = phone.getString(phone
								.getColumnIndex("data1"));
						// Spaces and hyphens are stripped first, so "123 4567-8901" becomes
						// "12345678901", which has 11 characters and is accepted.
						contactPhone = contactPhone.replace(" ", "").replace(
								"-", "").replace("-", "");
						if (contactPhone.length() == 11) {
							phoneInput.setPhoneAndStatus(contactPhone,
									contactName);
						} else {
							Message.obtain(handler,
									402).sendToTarget();
						}
					}
				} else {
					ToastUtil.show(this, "未获取读取联系人权限");
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Dismisses the loading dialog each time the screen comes back to the foreground.
		loader.dismiss();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onCountChanged(String count) {
	}
}
