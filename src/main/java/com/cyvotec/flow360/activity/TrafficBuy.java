/*
 * Shows one product passed in the launching Intent under "product" and lets the user choose a
 * count, an optional discount card and a target phone number, then hands everything to
 * PayForActivity. onCreate loads the stored account values through PreferenceStore into static
 * fields, binds the views in findViews, and sets up the screen by the product's checksum: the
 * "US01" branch offers discount cards and the other branch shows a remaining stock limit.
 * onCountChanged and onResume both recompute totalPrice as unit price times count. The discount
 * choice comes back from DaZheCardsActivity through the keys select_ispay, select_dazhe_id and
 * select_dazhe_amount, and a discount is applied only when the count is 1. onClick checks login,
 * phone number and carrier before starting the payment screen.
 */
package com.cyvotec.flow360.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.ImageLoaderHolder.ImageLoader;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.model.SyncRecord;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.PriceUtil;
import com.cyvotec.flow360.util.ToastUtil;
import com.cyvotec.flow360.view.MyAutoSerarcEditText;
import com.cyvotec.flow360.view.NewAddAndSubView;
import com.cyvotec.flow360.view.TitleBarWithHome;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买流量或话费
 */
@SuppressLint("NewApi")
public class TrafficBuy extends Activity implements View.OnClickListener, View.OnLayoutChangeListener,
        NewAddAndSubView.CountChangeListener {
    /**
     * Created with this activity; the message handling lives in TrafficBuyHandler.
     */
    Handler handler = new TrafficBuyHandler(this);
    /**
     * Quantity picker; getCount() returns the count as a String, so every caller parses it with
     * Integer.parseInt.
     */
    private NewAddAndSubView countView;
    TextView promoText;
    private TextView confirmBuyText;
    private TextView discountBuyText;
    private LinearLayout marginCardBuyLayout, preferentialLayout;
    private TextView marginCardNoText;
    private TextView nicText;
    /**
     * Phone input; it is hidden in findViews and filled by refreshPhoneInput or by a contact
     * picked in onActivityResult.
     */
    MyAutoSerarcEditText phoneEditText;
    private TextView systemTypeText, personalTypeText, provinceMarkText,
            leftAmountText;
    private TextView salePriceText;
    TextView amountText;
    private ImageView specialIcon;
    private LinearLayout closeLayout;
    private ImageView closeIcon, buyCardNullIcon;
    /**
     * 标题栏
     */
    private TitleBarWithHome titleBar;
    private TextView flowcardDescriptionText;
    TextView flowcardBodyText;
    private TextView provinceNameText;
    private TextView operatorsNameText;
    TextView buyOperatorText;
    /**
     * 充值金额
     */
    private TextView totalPriceText;
    private TextView totalPriceLabel;
    private Button confirmUseButton;
    /**
     * 标题栏图片
     */
    private ImageView headerIcon;
    CheckBox useWayCheckBox;
    /**
     * Product taken from the launching Intent; nearly every method reads it, so it must be present
     * and non-null before findViews runs.
     */
    SyncRecord product;
    private Resources resources;
    private int userId; //用户登录的id
    /**
     * Static, so it is shared by every instance in the process; each contact row read in
     * onActivityResult overwrites it.
     */
    private static String contactPhone = "";
    private String contactName = "";
    /**
     * 二次登录成功之后记录的手机充值号码
     */
    static String userTel = "";
    /**
     * 二次登录成功之后记录的手机充值号码来源
     */
    static String userTelSource = "";
    /**
     * 二次登陆成功之后记录的运营商信息
     */
    static String userTelOperator = "";
    //话费二次登录成功之后及 流量登陆成功后的 电信号码信息显示
    static String telDisplay = "";
    /**
     * 是否为话费产品（产品类型中不含“流量”）
     */
    private boolean isFlowProduct = false;
    private static boolean initialized = false;
    /**
     * Work unit built around this activity; this class only creates it.
     */
    Runnable refreshTask = new TrafficBuyCardRunnable(this);
    private TextView nicText2;
    private TextView hintText;
    private TextView buyHintOne, buyHintTwo;
    /**
     * 是否可以折扣及 立即充值
     */
    private int discountApplied;
    private boolean hideNext;
    /**
     * Number of unused discount cards for this user and product type, counted once in onCreate and
     * reused by onResume for the label.
     */
    private int discountCardCount;
    Map<String, String> extraParams;
    private ScrollView scrollView;
    /**
     * Discount card id read from PreferenceStore; the stored default -1 (or any value of 0 or
     * less) means no card is selected.
     */
    private int selectedDiscountId;
    /**
     * Fraction of the price that is kept, parsed from select_dazhe_amount; for example 0.8 means
     * the buyer pays 80%.
     */
    private double discountRate;
    /**
     * Amount sent to PayForActivity; it holds the discounted price when discountApplied is 1.
     */
    private double totalPrice;
    PopupWindow popupWindow;
    View popupView;
    private LayoutInflater inflater;
    private WebView webView;
    LoadingDialog userSession;

    /**
     * Binds the views and fills in the fields that depend only on the product, so onCreate must
     * assign product before calling it. getUpdatedAt() is parsed as the unit price, and a
     * non-numeric value throws NumberFormatException.
     */
    private void findViews() {
        nicText = (TextView) findViewById(R.id.tv_nic_01);
        nicText.setTypeface(WelcomeActivity.fontTypeface);
        preferentialLayout = (LinearLayout) findViewById(R.id.llt_preferential);

        phoneEditText = (MyAutoSerarcEditText) findViewById(R.id.myAutoSearchEditText);
        specialIcon = (ImageView) findViewById(R.id.img_specialicon);
        buyCardNullIcon = (ImageView) findViewById(R.id.img_buycard_null_buy);
        buyOperatorText = (TextView) findViewById(R.id.buy_tv_operator);
        buyOperatorText.setVisibility(View.GONE);
        leftAmountText = (TextView) findViewById(R.id.tvSystemSelledPersonalLave);

        systemTypeText = (TextView) findViewById(R.id.tvUserTypeSystem);
        personalTypeText = (TextView) findViewById(R.id.tvUserTypePersonal);
        provinceMarkText = (TextView) findViewById(R.id.tvMarkProvinceName);

        marginCardBuyLayout = (LinearLayout) findViewById(R.id.isHave_margicard_buy_LL);
        confirmBuyText = (TextView) findViewById(R.id.tv_confirm_buy);
        confirmBuyText.setTypeface(WelcomeActivity.fontTypeface);
        marginCardNoText = (TextView) findViewById(R.id.isHave_margicard_no);
        marginCardNoText.setTypeface(WelcomeActivity.fontTypeface);
        discountBuyText = (TextView) findViewById(R.id.isHave_margicard_buy);
        discountBuyText.setTypeface(WelcomeActivity.fontTypeface);
        this.marginCardBuyLayout.setOnClickListener(this);
        salePriceText = (TextView) findViewById(R.id.tvSallPrice);
        // Example: an updatedAt of "10" is shown as "¥10.0" because the parsed float is printed.
        salePriceText.setText("¥" + Float.parseFloat(this.product.getUpdatedAt()));

        countView = (NewAddAndSubView) findViewById(R.id.v_AddAndSub);
        countView.setMode("sell1");
        amountText = (TextView) findViewById(R.id.tvAmount);
        flowcardDescriptionText = (TextView) findViewById(R.id.flowcard_description);
        this.flowcardBodyText = ((TextView) findViewById(R.id.flowcard_description_body));
        this.flowcardDescriptionText.setTypeface(WelcomeActivity.fontTypeface);
        this.flowcardBodyText.setTypeface(WelcomeActivity.fontTypeface);

        (new Thread(new ProductFetchTask(this))).start();

        buyCardNullIcon.setOnClickListener(new CardDescClickListener(this));
        provinceNameText = (TextView) findViewById(R.id.tvProvinceName);
        operatorsNameText = (TextView) findViewById(R.id.tvOperatorsName);

        totalPriceText = (TextView) findViewById(R.id.tvTotalPrice);
        totalPriceLabel = (TextView) findViewById(R.id.tvTotalPrice_);
        totalPriceLabel.setTypeface(WelcomeActivity.fontTypeface);
        promoText = (TextView) findViewById(R.id.tv_promate);
        promoText.setOnClickListener(new PromoteClickListener(this));
        titleBar = (TitleBarWithHome) findViewById(R.id.titleBarWithHome);

        this.confirmUseButton = ((Button) findViewById(R.id.confirm_use));
        this.confirmUseButton.setTypeface(WelcomeActivity.fontTypeface);
        this.confirmUseButton.setOnClickListener(this);

        // Joins url and author into the face-value text; String.valueOf shows a null url as
        // "null".
        this.amountText.setText(new StringBuilder(String.valueOf(this.product.getUrl()))
                .append(this.product.getAuthor()).toString());

        // When isFlowProduct is true the product is treated as phone charge, with "话费" appended
        // and the phone-charge title.
        if (this.isFlowProduct) {
            this.provinceNameText.setText(new StringBuilder(String.valueOf(this.product.getUrl()))
                    .append(this.product.getAuthor()).append("话费").toString());
            titleBar.setTitle("购买话费");

        } else {
            // Example: note "国内流量" with createdAt "广东" gives "国内流量(仅广东用户)", and createdAt "国内"
            // gives just "国内流量". Any other note is labelled local data limited to the createdAt
            // region.
            if (this.product.getNote().equals("国内流量")) {
                if (this.product.getCreatedAt().equals("国内")) {
                    this.provinceNameText.setText("国内流量");
                } else {
                    this.provinceNameText.setText("国内流量" + "(仅"
                            + this.product.getCreatedAt() + "用户)");
                }
            } else {
                this.provinceNameText.setText("本地流量" + "(仅"
                        + this.product.getCreatedAt() + "用户)");
            }
            titleBar.setTitle("购买流量");
        }

        this.provinceMarkText.setText(this.product.getCreatedAt());

        this.headerIcon = ((ImageView) findViewById(R.id.imgHeaderIcon));

        // The phone input starts hidden; refreshPhoneInput decides later what it shows.
        this.phoneEditText.setVisibility(View.GONE);
        this.useWayCheckBox = ((CheckBox) findViewById(R.id.checkBoxUseWay));
        this.useWayCheckBox.setOnCheckedChangeListener(new InstantRechargeCheckListener(this));
        buyHintOne = (TextView) findViewById(R.id.tv_buy_01);
        buyHintTwo = (TextView) findViewById(R.id.tv_buy_02);
        buyHintOne.setTypeface(WelcomeActivity.fontTypeface);
        buyHintTwo.setTypeface(WelcomeActivity.fontTypeface);
        salePriceText.setTypeface(WelcomeActivity.fontTypeface);
        systemTypeText.setTypeface(WelcomeActivity.fontTypeface);
        personalTypeText.setTypeface(WelcomeActivity.fontTypeface);
        provinceMarkText.setTypeface(WelcomeActivity.fontTypeface);
        leftAmountText.setTypeface(WelcomeActivity.fontTypeface);
        promoText.setTypeface(WelcomeActivity.fontTypeface);
        amountText.setTypeface(WelcomeActivity.fontTypeface);
        provinceNameText.setTypeface(WelcomeActivity.fontTypeface);
        operatorsNameText.setTypeface(WelcomeActivity.fontTypeface);
        totalPriceText.setTypeface(WelcomeActivity.fontTypeface);
        buyOperatorText.setTypeface(WelcomeActivity.fontTypeface);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_buy_interface);
        this.extraParams = new HashMap<String, String>();
        this.userSession = new LoadingDialog();
        userTel = PreferenceStore.getString(
                TrafficBuy.this,
                "property_name",
                "key_user_tel", "");
        userTelSource = PreferenceStore.getString(
                TrafficBuy.this,
                "property_name",
                "key_user_tel_come", "");
        userTelOperator = PreferenceStore.getString(
                TrafficBuy.this,
                "property_name",
                "key_user_tel_operators", "");
        userId = PreferenceStore.getInt(TrafficBuy.this,
                "property_name", "key_uuid", -1);
        // A true select_ispay makes onCountChanged and onResume skip the discount; only the
        // discount-card click sets it to false.
        PreferenceStore.putBoolean(this,
                "property_name", "select_ispay", true);
        PreferenceStore.putBoolean(this,
                "property_name", "is_bay_back", true);
        Intent intent = getIntent();
        this.product = (SyncRecord) intent.getSerializableExtra("product");
        // Phone-charge check: a note without "流量" sets isFlowProduct to true.
        if (this.product.getNote().contains("流量")) {
            isFlowProduct = false;
        } else {
            isFlowProduct = true;
        }
        hideNext = intent.getBooleanExtra("ifHideNextActivity", false);//是否隐藏下个页面
        System.out.println(this.product.getSummary());
        findViews();
        this.resources = getResources();
        // Picks the carrier badge from the tags; a tag other than these four leaves the default
        // background.
        if (product.getTags().equals("移动"))
            this.amountText.setBackgroundDrawable(resources.getDrawable(R.drawable.yidong_icon));
        else if (product.getTags().equals("联通"))
            this.amountText.setBackgroundDrawable(resources.getDrawable(R.drawable.liantong_icon));
        else if (product.getTags().equals("电信"))
            this.amountText.setBackgroundDrawable(resources.getDrawable(R.drawable.dianxin_icon));
        else if (product.getTags().equals("通用"))
            this.amountText.setBackgroundDrawable(resources.getDrawable(R.drawable.tongyong_icon));

        String remark = this.product.getRemark();
        // Loads the product's remark image into the card description icon, using buycard_null as
        // the placeholder.
        ImageLoader loader = ImageLoader.getInstance(this, this.getString(R.string.cache_dir));
        loader.displayImage(remark, buyCardNullIcon, 0, R.drawable.buycard_null, false);
        this.operatorsNameText.setText(this.product.getFileName());
        provinceNameText.setVisibility(View.GONE);
        // Initial total before any discount: unit price times the picker's starting count.
        this.totalPriceText.setText(""
                + PriceUtil.multiply(Double.valueOf(Double.parseDouble(this.product.getUpdatedAt())),
                Integer.valueOf(Integer.parseInt(countView.getCount()))));

        // "US01" products use the official layout. Stock comes from versionNumber, the
        // preferential row and left text depend on retries, and discount cards are offered. Any
        // other checksum uses the personal layout, with stock from getStatus().
        if (this.product.getChecksum().equals("US01")) {
            // With retries above 0 the owner text is shown in red; otherwise the parentId is shown
            // as a paid-count label, such as "12人付款".
            if (this.product.getRetries() > 0) {
                this.leftAmountText.setText(this.product.getOwner());
                this.leftAmountText.setTextColor(resources.getColor(R.color.background_red));
            } else {
                this.leftAmountText.setText(this.product.getParentId() + "人付款");
                this.leftAmountText.setTextColor(resources.getColor(R.color.title_second));
            }

            if (this.product.getRetries() > 0) {
                this.preferentialLayout.setVisibility(View.VISIBLE);
                this.preferentialLayout.setOnClickListener(new PreferentialDetailClickListener(this));
            } else {
                this.preferentialLayout.setVisibility(View.GONE);
            }
            // The special badge appears only when sizeBytes is exactly 1.
            if (this.product.getSizeBytes() == 1) {
                this.specialIcon.setVisibility(View.VISIBLE);
            } else {
                this.specialIcon.setVisibility(View.GONE);
            }
            countView.setCarrier(product.getTags());

            // A versionNumber of -1 leaves the picker's own maximum in place; any other value caps
            // the count.
            if (this.product.getVersionNumber() != -1) {
                countView.setMaxCount(this.product.getVersionNumber());
            }


            this.systemTypeText.setVisibility(View.VISIBLE);
            this.personalTypeText.setVisibility(View.GONE);
            this.headerIcon.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.official));
            // Queries discount cards for this user and the product's numeric type id; getFlags()
            // must parse as an int.
            TrafficDataDao.selectDiscountCard(this, this.userId, Integer.parseInt(this.product.getFlags()));

            this.marginCardBuyLayout.setVisibility(View.VISIBLE);
            this.discountCardCount = TrafficDataDao.getUnusedDiscountCards(this, this.userId, Integer.parseInt(this.product.getFlags())).size();

            // Example: 3 unused cards gives "（未选）3张打折卡可用"; 0 gives "无打折卡可用".
            if (this.discountCardCount > 0) {
                this.discountBuyText.setText("（未选）" + this.discountCardCount + "张打折卡可用");
            } else {
                this.discountBuyText.setText("无打折卡可用");
            }
        } else {
            this.specialIcon.setVisibility(View.GONE);
            this.preferentialLayout.setVisibility(View.GONE);
            countView.setCarrier(product.getTags());
            // For non-"US01" products getStatus() must be a numeric string; it both caps the count
            // and appears in "仅剩N张".
            countView.setMaxCount(Integer.parseInt(product.getStatus()));
            this.leftAmountText.setText("仅剩" + this.product.getStatus() + "张");
            this.leftAmountText.setTextColor(resources.getColor(R.color.black));
            this.systemTypeText.setVisibility(View.GONE);
            this.personalTypeText.setVisibility(View.VISIBLE);
            // The two branches differ only in the last flag passed to displayImage, which follows
            // the ifHideNextActivity extra.
            if (hideNext) {
                ImageLoader color = ImageLoader.getInstance(this, this.getString(R.string.cache_dir));
                color.displayImage(this.product.getCategory(), headerIcon, 0, R.drawable.fav_default, true);
            } else {
                ImageLoader color = ImageLoader.getInstance(this, this.getString(R.string.cache_dir));
                color.displayImage(this.product.getCategory(), headerIcon, 0, R.drawable.fav_default, false);
            }
            // The discount-card row is hidden, so non-"US01" products cannot reach
            // DaZheCardsActivity from here.
            this.marginCardBuyLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 能刷新界面
     */
    final void refreshPhoneInput() {
        // A negative userId clears the field; any other value shows the bound number from userTel
        // labelled "账户绑定号码".
        if (userId < 0) {
            phoneEditText.setPhoneAndStatus("", "");
        } else {
            if (TrafficBuy.userTel.length() > 0) {
                phoneEditText.setTelInputVisible(true);
            } else {
                phoneEditText.setTelInputVisible(false);
            }
            phoneEditText.setPhoneAndStatus(TrafficBuy.userTel, "账户绑定号码");
            // Builds the operator label as "source operator". onClick later takes its last two
            // characters as the carrier.
            TrafficBuy.telDisplay = TrafficBuy.userTelSource + " " + TrafficBuy.this.userTelOperator;
            TrafficBuy.this.buyOperatorText.setText(TrafficBuy.telDisplay);
            // The four tel layouts turn white when the bound operator equals the product tags or
            // the product is "通用", and red otherwise, to flag a carrier mismatch.
            if (TrafficBuy.this.userTelOperator.equals(product.getTags()) || product.getTags().equals("通用")) {
                TrafficBuy.this.phoneEditText.getTelPhoneLayout().setBackgroundColor(TrafficBuy.this.getResources().getColor(R.color.white));
                TrafficBuy.this.phoneEditText.getTelPhone3Layout().setBackgroundColor(TrafficBuy.this.getResources().getColor(R.color.white));
                TrafficBuy.this.phoneEditText.getTelPhoneLeftLayout().setBackgroundColor(TrafficBuy.this.getResources().getColor(R.color.white));
                TrafficBuy.this.phoneEditText.getTelPhoneRightLayout().setBackgroundColor(TrafficBuy.this.getResources().getColor(R.color.white));
            } else {
                TrafficBuy.this.phoneEditText.getTelPhoneLayout().setBackgroundColor(TrafficBuy.this.getResources().getColor(R.color.red));
                TrafficBuy.this.phoneEditText.getTelPhone3Layout().setBackgroundColor(TrafficBuy.this.getResources().getColor(R.color.red));
                TrafficBuy.this.phoneEditText.getTelPhoneLeftLayout().setBackgroundColor(TrafficBuy.this.getResources().getColor(R.color.red));
                TrafficBuy.this.phoneEditText.getTelPhoneRightLayout().setBackgroundColor(TrafficBuy.this.getResources().getColor(R.color.red));
            }
        }
        // The text watcher and contact-pick listener are attached on every call, whatever the
        // login state.
        phoneEditText.addPhoneTextWatcher(new PhoneNumberWatcher2(this));
        phoneEditText.setOnActionClickListener(new ContactPickClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_use:
                // userId is refreshed in onResume, so logging in through LoginActivity takes
                // effect when this screen returns. A value of 0 or less, including the default -1,
                // goes to the login branch.
                if (userId > 0) {
                    // With the box checked a phone number is required and validated. With it
                    // unchecked, no phone number is sent and "isChecked" is sent as true, so the
                    // extra carries the opposite of the box state.
                    if (useWayCheckBox.isChecked()) {
                        boolean isTrue = CommonUtils
                                .isPhoneNumber(phoneEditText.getPhoneNumber());
                        if (isTrue) {
                            // The number is saved for this user before the carrier check, so it is
                            // recorded even if the carrier then fails to match.
                            TrafficDataDao.saveCallRecord(TrafficBuy.this,
                                    phoneEditText.getPhoneNumber(),
                                    TrafficBuy.this.userId);
                            String phoneOperator;
                            // Takes the last two characters as the carrier. For example, "北京 移动"
                            // gives "移动". Text of two characters or fewer gives "", which matches
                            // only a "通用" product.
                            if (buyOperatorText.getText().toString().length() > 2) {
                                phoneOperator = buyOperatorText.getText()
                                        .toString()
                                        .substring(buyOperatorText.getText().length() - 2, buyOperatorText.getText().length());
                            } else {
                                phoneOperator = "";
                            }

                            if (product.getTags().equals("通用")
                                    || phoneOperator.equals(product.getTags())) {
                                // Both payment branches send the same count, product, discount
                                // flag, totalPrice and discount id, so those fields must be
                                // current. onCountChanged and onResume keep them up to date.
                                Intent PayIntent = new Intent(TrafficBuy.this, PayForActivity.class);
                                PayIntent.putExtra("buyCount", countView.getCount());
                                PayIntent.putExtra("isChecked", false);
                                PayIntent.putExtra("phoneNumber", phoneEditText.getPhoneNumber());

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("product", product);
                                PayIntent.putExtras(bundle);
                                PayIntent.putExtra("isSelectMfa", discountApplied);
                                PayIntent.putExtra("totalPrice", totalPrice);
                                PayIntent.putExtra("select_dazhe_id", selectedDiscountId);
                                Log.d("FJP", "select_dazhe_id===" + selectedDiscountId);
                                Log.d("FJP", "isSelectMfa===" + discountApplied);
                                Log.d("FJP", "totalPrice===" + totalPrice);
                                startActivity(PayIntent);
                            } else {
                                ToastUtil.show(
                                        TrafficBuy.this,
                                        "输入的手机号码运营商与购买卡券运营商不符！\n请输入"
                                                + product
                                                .getTags() + "号码!");
                            }
                        } else {

                            ToastUtil.show(
                                    TrafficBuy.this,
                                    "手机号码有误");

                        }

                    } else {
                        Intent PayIntent = new Intent(TrafficBuy.this, PayForActivity.class);
                        PayIntent.putExtra("buyCount", countView.getCount());
                        PayIntent.putExtra("isChecked", true);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("product", product);
                        PayIntent.putExtras(bundle);
                        PayIntent.putExtra("isSelectMfa", discountApplied);
                        PayIntent.putExtra("totalPrice", totalPrice);
                        PayIntent.putExtra("select_dazhe_id", selectedDiscountId);
                        Log.d("FJP", "select_dazhe_id===" + selectedDiscountId);
                        Log.d("FJP", "isSelectMfa===" + discountApplied);
                        Log.d("FJP", "totalPrice===" + totalPrice);
                        startActivity(PayIntent);
                    }
                } else {
                    System.out.println("弹出登录界面");
                    ToastUtil.show(
                            TrafficBuy.this,
                            "未登录，请先登录");
                    Intent intent = new Intent(TrafficBuy.this,
                            LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.isHave_margicard_buy_LL:
                // Discount cards apply only to a single item; with a count above 1 the picker is
                // not opened.
                if (Integer.parseInt(countView.getCount()) > 1) {
                    ToastUtil.show(
                            TrafficBuy.this,
                            "折扣卡不能用于多张卡券购买！");
                } else {
                    // Clearing select_ispay before opening the picker lets onResume read
                    // select_dazhe_id and select_dazhe_amount when the user comes back.
                    PreferenceStore
                            .putBoolean(TrafficBuy.this,
                                    "property_name",
                                    "select_ispay", false);
                    Intent intent = new Intent(TrafficBuy.this, DaZheCardsActivity.class);
                    intent.putExtra("select_dazhe_id", selectedDiscountId);
                    intent.putExtra("typ_id", product.getFlags());
                    startActivity(intent);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 共享打折卡是否被选
     */

    @Override
    public void onCountChanged(String newCount) {
        System.out.println("activity000--------" + newCount);
        this.totalPrice = PriceUtil.multiply(Double.parseDouble(this.product
                        .getUpdatedAt()), Integer.parseInt(countView.getCount())
        );
        // A true select_ispay means no discount selection is pending, so the plain price stands.
        if (PreferenceStore.getBoolean(this,
                "property_name", "select_ispay", false)) {
            this.discountApplied = 0;
        } else {
            this.selectedDiscountId = PreferenceStore
                    .getInt(this,
                            "property_name", "select_dazhe_id", -1);
            if (this.selectedDiscountId > 0) {
                // select_dazhe_amount must hold a number whenever an id above 0 is stored; the
                // empty default would throw NumberFormatException.
                this.discountRate = Double.parseDouble(PreferenceStore
                        .getString(this,
                                "property_name",
                                "select_dazhe_amount", ""));
                // The rate is shown in tenths; for example 0.85 shows as "8.5折".
                this.discountBuyText.setText(this.discountRate * 10.0D + "折");
                double discountAmount = PriceUtil.multiply(this.totalPrice, PriceUtil.add(Integer.valueOf(1),
                        Double.valueOf(-this.discountRate)));
                double discountPrice = PriceUtil.subtract(totalPrice, discountAmount);
                if (Integer.parseInt(countView.getCount()) == 1) {
                    this.discountApplied = 1;
                    this.totalPrice = discountPrice;
                    this.marginCardNoText.setVisibility(View.GONE);
                    this.discountBuyText.setTextColor(getResources().getColor(R.color.background_red));
                } else {
                    this.discountApplied = 0;
                    this.marginCardNoText.setVisibility(View.VISIBLE);
                    this.discountBuyText.setTextColor(getResources().getColor(R.color.background_hui));
                }
                this.totalPriceText.setText(new StringBuilder(
                        String.valueOf(this.totalPrice)).toString());
            }
        }
        // Runs on every path, so the label always ends up showing the final totalPrice.
        this.totalPriceText
                .setText(new StringBuilder(String.valueOf(this.totalPrice))
                        .toString());
    }

    /**
     * 返回授权 得到单个联系人相关信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ContentResolver reContentResolverol = getContentResolver();
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            // An empty cursor is reported as a missing contacts permission.
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                contactName = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                // Names of 4 or more characters keep the first 4 plus "..."; for example "ABCDE"
                // becomes "ABCD...", and a 4-character name also gains the suffix.
                if (contactName != null && contactName.length() >= 4) {
                    contactName = contactName.substring(0, 4) + "...";
                }
                // The row's _ID column is used as the CONTACT_ID in the phone query below.
                String contactId = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));

                Cursor phones = reContentResolverol.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = " + contactId, null, null);
                // Each matching number overwrites the static contactPhone and the input, so the
                // number shown is the one from the last row.
                while (phones.moveToNext()) {

                    contactPhone = phones
                            .getString(phones
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            .replace(" ", "").replace("-", "")
                            .replace("-", "");
                    phoneEditText.setPhoneAndStatus(contactPhone, contactName);
                }
                return;
            } else {
                ToastUtil.show(this,
                        "未获取读取联系人权限");
            }
        }
    }

    /**
     * 弹出框对应方法
     */

    void createPopupWindow(View parent) {
        popupWindow = new PopupWindow(parent, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Adjust-resize lets the popup shrink when the soft keyboard opens.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); //解决遮挡输入法
    }

    /**
     * 关闭PopupWindow
     */
    public void dismissPopupWindow() {
        // Setting the field to null makes repeated calls harmless, and a new popup must then be
        // created before it can be shown again.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    //卡券说明 点开之后 的布局
    final void initCardDescriptionView(String data) {
        inflater = LayoutInflater.from(this);
        popupView = inflater.inflate(
                R.layout.card_description, null);
        TextView ABC = (TextView) popupView
                .findViewById(R.id.card_description);
        ABC.setTypeface(WelcomeActivity.fontTypeface);
        TextView DEF = (TextView) popupView.findViewById(R.id.tv_nic_01);
        DEF.setTypeface(WelcomeActivity.fontTypeface);
        // Scrolling movement lets long descriptions scroll inside the TextView.
        ABC.setMovementMethod(ScrollingMovementMethod.getInstance());
        System.out.println("@@@@@@@@@@~~~~~~~" + data);
        ABC.setText(toFullWidth(data));

        closeIcon = (ImageView) popupView
                .findViewById(R.id.imgClose);
        closeLayout = (LinearLayout) popupView
                .findViewById(R.id.layout_imageColse);
        closeLayout.setOnClickListener(new TrafficBuyClickListener(this));

    }

    /**
     * 将半角字符转换为全角字符
     */
    public static String toFullWidth(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] > ' ' && c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        String returnString = new String(c);
        return returnString;

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResume() {
        super.onResume();
        phoneEditText.addOnLayoutChangeListener(this);
        Map<String, String> param = new HashMap<String, String>();
        param.put("TrafficBuy", "进入购买页面");
        MobclickAgent.onEvent(this, "TrafficBuy", param);
        userId = PreferenceStore.getInt(TrafficBuy.this,
                "property_name", "key_uuid", -1);
        MobclickAgent.onResume(this);

        // Starts from the undiscounted total, then narrows it with the same rules as
        // onCountChanged.
        totalPrice = PriceUtil.multiply(Double.parseDouble(product
                        .getUpdatedAt()), Integer.parseInt(countView.getCount())
        );
        if (PreferenceStore.getBoolean(TrafficBuy.this,
                "property_name", "select_ispay", false)) {

            discountApplied = 0;
        } else {
            this.selectedDiscountId = PreferenceStore
                    .getInt(this,
                            "property_name", "select_dazhe_id", -1);
            if (this.selectedDiscountId > 0) {
                this.discountRate = Double.parseDouble(PreferenceStore
                        .getString(this,
                                "property_name",
                                "select_dazhe_amount", ""));
                // Example: a stored rate of 0.7 shows "7.0折"; the discount applies only when the
                // count is exactly 1.
                this.discountBuyText.setText(this.discountRate * 10 + "折");

                double discountAmount = PriceUtil.multiply(this.totalPrice, PriceUtil.add(Integer.valueOf(1),
                        Double.valueOf(-this.discountRate)));
                double discountPrice = PriceUtil.subtract(totalPrice, discountAmount);
                if (Integer.parseInt(countView.getCount()) == 1) {
                    discountApplied = 1;
                    totalPrice = discountPrice;
                    this.marginCardNoText.setVisibility(View.GONE);
                    this.discountBuyText.setTextColor(getResources().getColor(R.color.background_red));
                } else {
                    discountApplied = 0;
                    this.marginCardNoText.setVisibility(View.VISIBLE);
                    this.discountBuyText.setTextColor(getResources().getColor(R.color.background_hui));
                }
                totalPriceText.setText(totalPrice + "");
            } else {
                // With no card selected, the label is reset to the count from onCreate and the
                // total goes back to unit price times count.
                discountApplied = 0;
                if (this.discountCardCount > 0) {
                    this.discountBuyText.setText("（未选）" + this.discountCardCount + "张打折卡可用");
                } else {
                    this.discountBuyText.setText("无打折卡可用");
                }
                this.totalPrice = PriceUtil.multiply(Double.parseDouble(product.getUpdatedAt()),
                        Integer.parseInt(countView.getCount())
                );
                totalPriceText.setText(new StringBuilder(String.valueOf(totalPrice)).toString());
            }
        }
    }

    /**
     * Called as part of the activity lifecycle when an activity is going into
     * the background, but has not (yet) been killed. The counterpart to
     * {@link #onResume}.
     * <p/>
     * <p>
     * When activity B is launched in front of activity A, this callback will be
     * invoked on A. B will not be created until A's {@link #onPause} returns, so
     * be sure to not do anything lengthy here.
     * <p/>
     * <p>
     * This callback is mostly used for saving any persistent state the activity
     * is editing, to present a "edit in place" model to the user and making
     * sure nothing is lost if there are not enough resources to start the new
     * activity without first killing this one. This is also a good place to do
     * things like stop animations and other things that consume a noticeable
     * amount of CPU in order to make the switch to the next activity as fast as
     * possible, or to close resources that are exclusive access such as the
     * camera.
     * <p/>
     * <p>
     * In situations where the system needs more memory it may kill paused
     * processes to reclaim resources. Because of this, you should be sure that
     * all of your state is saved by the time you return from this function. If
     * an {@link Activity} is resumed again it will receive another call to
     * {@link #onResume}.
     *
     * @see #onResume
     * @see #onSaveInstanceState
     * @see #onStop
     */
    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right,int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        System.out.println("监听键盘:" + oldLeft + " " + oldTop + " " + oldRight + " " + oldBottom);
        System.out.println("监听键盘:" + left + " " + top + " " + right + " " + bottom);
        if(oldBottom != 0 && oldBottom < bottom){
            phoneEditText.dismissPopup();
        }
    }

    /**
     * toast is always null on reaching the check, so each call makes and shows a new Toast with
     * the given text and duration.
     */
    public static void showToast(Context context, String content, int duration) {
        Toast toast = null;
        if (toast == null) {
            toast = Toast.makeText(context, content, duration);
        } else {
            toast.setText(content);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
