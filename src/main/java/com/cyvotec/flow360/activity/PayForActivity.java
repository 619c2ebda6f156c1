/*
 * Shows the order confirmation screen for buying a number of cards of one product, and starts
 * payment. onCreate reads the product, count, phone number and price options from the launching
 * intent and fills the labels. onResume recomputes the total and, when a stored wxpay_pay flag
 * reads OK, starts the confirmation thread and clears the flag. Tapping a payment row sets payType
 * and syncs the radio buttons by hand. The pay button then checks the stored balance for type 1,
 * or goes straight to submitOrder, which picks one of two background tasks by the product
 * checksum.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.model.OrderInfo;
import com.cyvotec.flow360.model.SyncRecord;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;
import com.cyvotec.flow360.view.PayPwdDialog.PayPasswordDialog;
import com.cyvotec.flow360.view.RadioGroup;
import com.cyvotec.flow360.view.TitleBarViewForTwoButton;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 买流量包-确认支付
 * 
 */
public class PayForActivity extends Activity implements View.OnClickListener
{
    private RadioButton weixinRadio, alipayRadio, balanceRadio;
    LoadingDialog loadingHelper;
    private LinearLayout balanceLayout;
    private LinearLayout alipayLayout;
    private LinearLayout wxpayLayout;
    private TitleBarViewForTwoButton titleBar;
    /** 支付金额 **/
    private TextView payMoneyText;
    /** 流量卡购买数量 **/
    private TextView payUserIdText;
    /** 流量卡运营商 **/
    private TextView payOperatorsText;
    /** 流量数量 **/
    private TextView payFlowSizeText;
    /** 业务名称 **/
    private TextView payBusinessNameText;
    private RadioGroup payRadioGroup;
    private ImageView closeImage;
    private TextView confirmLabel01, confirmLabel02, confirmLabel03, confirmLabel04, confirmLabel05, confirmLabel06, confirmLabel07, confirmLabel08,
            confirmLabel005, confirmLabel001, redText, margicardText;
    private PayPasswordDialog pwdDialog;
    boolean isPaying = false;
    private PayPasswordDialog.OnPasswordListener pwdDialogListener;
    String phoneNumber = "";
    /**
     * Selected payment method as set in onClick: 1 is the balance row, 2 the Alipay row, 3 the
     * WeiXin row. Only 1 runs the local balance check before submitting.
     */
    int payType = 1;// 默认使用余额支付
    String lastTagValue = "";
    /**
     * Order total kept as a string. It is rebuilt in both onCreate and onResume from the same
     * intent extras, and parsed as a float for the balance comparison.
     */
    String totalPrice;
    IWXAPI wxApi;
    public Handler handler;
    /**
     * Stored user id, -1 when nothing is saved. It is used to look up the user record and the
     * discount cards.
     */
    int uuid;
    boolean isSubmitting = false;
    private LinearLayout margicardLayout;
    private int dazheCardCount;
    SyncRecord product;
    private LinearLayout phoneLayout;
    private TextView phoneNumberText, confirmLabel000;
    boolean isChecked;
    String buyCount;
    private static String lastTag;
    int selectDazheId;
    Map<String, String> paramsMap;
    private double unusedPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order);

        loadingHelper = new LoadingDialog();
        launchIntent = getIntent();
        // Creates the WeiXin API client for this activity and registers the same app id with it.
        wxApi = WXAPIFactory.createWXAPI(PayForActivity.this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        paramsMap = new HashMap<String, String>();
        // Views must be bound before the intent values below are written into them.
        initViews();
        uuid = PreferenceStore.getInt2(PayForActivity.this, "property_name", "key_uuid", -1);
        buyCount = getIntent().getStringExtra("buyCount");
        selectDazheId = getIntent().getIntExtra("select_dazhe_id",0);
        isChecked = getIntent().getBooleanExtra("isChecked", false);
        // When isChecked is false, the purchase targets a phone number passed in the intent, so
        // the phone row is shown; otherwise the row is hidden.
        if (!isChecked)
        {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
            phoneNumberText.setText(phoneNumber);
            phoneLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            phoneLayout.setVisibility(View.GONE);
        }

        // The product is read before the price and labels below, because all of them are taken
        // from its getters.
        product = (SyncRecord) getIntent().getSerializableExtra("product");
        // An isSelectMfa of 0 (also the default when the extra is absent) gives count times the
        // unit price from getUpdatedAt(); for example, buyCount "2" and price "5" give "10.0". Any
        // other value takes a precomputed totalPrice double from the intent, or 0.0 if that is
        // missing.
        if (getIntent().getIntExtra("isSelectMfa",0)==0)
        {
            totalPrice = Float.parseFloat(buyCount) * Float.parseFloat(product.getUpdatedAt()) + "";
        }
        else
        {
            totalPrice = getIntent().getDoubleExtra("totalPrice", 0)+"";
        }
        payUserIdText.setText(buyCount + "张");
        payMoneyText.setText(totalPrice);
        payOperatorsText.setText(product.getTags());
        // mt is the summary without its last character, so "2048M" gives "2048". An empty summary
        // makes this substring throw.
        String mt = product.getSummary().substring(0, product.getSummary().length() - 1);
        // Summaries in M of 1024 or more are shown in G using integer division, so "2048M" shows
        // 2G and "1536M" shows 1G. Other M values show as they are with 流量, and summaries without
        // M are labelled 话费. Because of &&, parseInt only runs when M is present.
        if (product.getSummary().contains("M") && Integer.parseInt(mt) >= 1024)
        {
            payFlowSizeText.setText(((Integer) (Integer.parseInt(mt) / 1024)).toString() + "G流量");
        }
        else if (product.getSummary().contains("M"))
        {
            payFlowSizeText.setText(product.getSummary() + "流量");
        }
        else
        {
            payFlowSizeText.setText(product.getSummary() + "话费");
        }

        if (product.getChecksum().equals("US01"))
        {
            margicardLayout.setVisibility(View.GONE);
        }
        else
        {
            margicardLayout.setVisibility(View.GONE);
        }

        // 判断用户是否可以获取到打折卡
        dazheCardCount = TrafficDataDao.getProductsByType(PayForActivity.this, uuid, product.getFlags()).size();
        Log.d("FJP", "*************打折卡的数量：" + dazheCardCount);
        if (dazheCardCount>0)
        {
            margicardText.setText("（未选）" + dazheCardCount + "张打折卡可用");
        }
        else
        {
            margicardText.setText("无打折卡可用");
        }
        
        payBusinessNameText.setText(product.getMimeType());

        // Created at the end of onCreate, so it already exists when onResume can first call
        // startWxPay.
        handler = new PayForHandler(PayForActivity.this);
    }

    /**
     * 初始化view
     */
    private void initViews()
    {
        // Binds every view this screen uses and applies the shared WelcomeActivity font to the
        // labels. It also registers this activity as the click listener for the close image, the
        // pay button, the three payment rows and the discount-card row.
        titleBar = (TitleBarViewForTwoButton) findViewById(R.id.titleBarWithHome);
        
        phoneLayout = (LinearLayout) findViewById(R.id.ll_confirm_000);
        confirmLabel000 = (TextView) findViewById(R.id.tv_confirm_000);
        phoneNumberText = (TextView) findViewById(R.id.pay_phonenumber_M00);
        confirmLabel000.setTypeface(WelcomeActivity.fontTypeface);
        phoneNumberText.setTypeface(WelcomeActivity.fontTypeface);
        
        redText = (TextView) findViewById(R.id.tv_red_01);
        redText.setTypeface(WelcomeActivity.fontTypeface);

        payMoneyText = (TextView) findViewById(R.id.pay_money);
        payUserIdText = (TextView) findViewById(R.id.pay_userid);
        payOperatorsText = (TextView) findViewById(R.id.pay_operators);
        payFlowSizeText = (TextView) findViewById(R.id.pay_flow_size_M);
        payBusinessNameText = (TextView) findViewById(R.id.pay_business_name);
        closeImage = (ImageView) findViewById(R.id.imgClose);
        closeImage.setOnClickListener(this);

        balanceLayout = (LinearLayout) findViewById(R.id.layout_payfor_YUE);
        alipayLayout = (LinearLayout) findViewById(R.id.layout_payfor_ZFB);
        wxpayLayout = (LinearLayout) findViewById(R.id.layout_payfor_WEIXIN);

        payButton = (Button) findViewById(R.id.btnPay);
        payButton.setOnClickListener(this);

        // 单选按钮
        balanceRadio = (RadioButton) findViewById(R.id.radio_button_balance);
        alipayRadio = (RadioButton) findViewById(R.id.radio_button_Alipay);
        weixinRadio = (RadioButton) findViewById(R.id.radio_button_WeiXin);

        payRadioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // Radio changes are also reported to PayForPayWayListener, apart from the row clicks
        // handled in onClick.
        payRadioGroup.setOnCheckedChangeListener2(new PayForPayWayListener(PayForActivity.this));

        // 余额
        balanceLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wxpayLayout.setOnClickListener(this);

        // 字体替换
        confirmLabel01 = (TextView) findViewById(R.id.tv_confirm_01);
        confirmLabel02= (TextView) findViewById(R.id.tv_confirm_02);
        confirmLabel03= (TextView) findViewById(R.id.tv_confirm_03);
        confirmLabel04= (TextView) findViewById(R.id.tv_confirm_04);
        confirmLabel05= (TextView) findViewById(R.id.tv_confirm_05);
        confirmLabel06= (TextView) findViewById(R.id.tv_confirm_06);
        confirmLabel07= (TextView) findViewById(R.id.tv_confirm_07);
        confirmLabel08= (TextView) findViewById(R.id.tv_confirm_08);
        confirmLabel005 = (TextView) findViewById(R.id.tv_confirm_005);
        confirmLabel001= (TextView) findViewById(R.id.tv_confirm_001);
        margicardText = (TextView) findViewById(R.id.isHave_margicard_tv);

        margicardLayout = (LinearLayout) findViewById(R.id.isHave_margicard_LL);
        margicardLayout.setOnClickListener(this);

        confirmLabel01.setTypeface(WelcomeActivity.fontTypeface);
        confirmLabel02.setTypeface(WelcomeActivity.fontTypeface);
        confirmLabel03.setTypeface(WelcomeActivity.fontTypeface);
        confirmLabel04.setTypeface(WelcomeActivity.fontTypeface);
        confirmLabel05.setTypeface(WelcomeActivity.fontTypeface);
        confirmLabel06.setTypeface(WelcomeActivity.fontTypeface);
        confirmLabel07.setTypeface(WelcomeActivity.fontTypeface);
        confirmLabel08.setTypeface(WelcomeActivity.fontTypeface);

        payMoneyText.setTypeface(WelcomeActivity.fontTypeface);
        payUserIdText.setTypeface(WelcomeActivity.fontTypeface);
        payOperatorsText.setTypeface(WelcomeActivity.fontTypeface);
        payFlowSizeText.setTypeface(WelcomeActivity.fontTypeface);
        payBusinessNameText.setTypeface(WelcomeActivity.fontTypeface);
        payButton.setTypeface(WelcomeActivity.fontTypeface);
        confirmLabel001.setTypeface(WelcomeActivity.fontTypeface);
        margicardText.setTypeface(WelcomeActivity.fontTypeface);
        confirmLabel005.setTypeface(WelcomeActivity.fontTypeface);
            
    }

    @Override
    public void onClick(View v)
    {
        // The close, discount-card, payment-row and pay-button clicks all come through here, and
        // the cases share payType, buyCount and the product.
        switch (v.getId())
        {
        case R.id.imgClose:
            // 关闭界面
            this.finish();
            break;
        case R.id.isHave_margicard_LL://打折卡
            // Discount cards apply only to single-card purchases, so a buyCount of "2" or more
            // just shows a toast. The select_ispay flag is set false before the card picker opens;
            // the pay button sets it true.
            if (Integer.parseInt(buyCount)>1)
            {
                ToastUtil.show(this, "折扣卡不能用于多张卡券购买！");
            }
            else
            {
                PreferenceStore.putBoolean(this, "property_name", "select_ispay", false);
                Intent intent = new Intent(PayForActivity.this, DaZheCardsActivity.class);
                intent.putExtra("select_dazhe_id", selectDazheId);
                intent.putExtra("typ_id", product.getFlags());
                startActivity(intent);
            }
            break;
        // Each payment row sets payType, checks its own radio and unchecks the other two, which
        // keeps exactly one selected.
        case R.id.layout_payfor_YUE: // 余额更新title上的单选框状态
            payType = 1;
            balanceRadio.setChecked(true);
            alipayRadio.setChecked(false);
            weixinRadio.setChecked(false);
            break;
        case R.id.layout_payfor_ZFB:
            payType = 2;
            alipayRadio.setChecked(true);
            balanceRadio.setChecked(false);
            weixinRadio.setChecked(false);
            break;
        case R.id.layout_payfor_WEIXIN:
            payType = 3;
            weixinRadio.setChecked(true);
            balanceRadio.setChecked(false);
            alipayRadio.setChecked(false);
            break;
        case R.id.btnPay:
            PreferenceStore.putBoolean(this, "property_name", "select_ispay", true);
            // Disabled first so that repeated taps cannot start a second order. Every branch here
            // that does not submit turns it back on.
            payButton.setEnabled(false);
            //可以支付的时候用余额支付
            if (payType==1)
            {
                OrderInfo userInfo = TrafficDataDao.getUserInfo(PayForActivity.this, uuid);
                // With no stored user record, the balance path only re-enables the pay button.
                if (userInfo!=null)
                {
                    // The user record's getImageUrl() value is parsed as the account balance and
                    // compared with the parsed order total.
                    float balance = Float.parseFloat(userInfo.getImageUrl());
                    float totalPrice1 = Float.parseFloat(totalPrice);
                    Log.d("FJP", "balance="+balance);
                    Log.d("FJP", "totalPrice1="+totalPrice1);
                    // A balance of exactly 0 is refused even when the total is 0. Otherwise a
                    // balance of 20 with a total of 10.0 submits, while a balance of 5 shows the
                    // insufficient-balance toast.
                    if (balance>0)//判断当前帐户有没有钱
                    {
                        if (balance<totalPrice1)
                        {//余额不足
                            ToastUtil.show(PayForActivity.this, "余额不足！");
                            payButton.setEnabled(true);
                        }
                        else
                        {//余额足够
                            submitOrder();
                        }
                    }
                    else
                    {//Not_Enough_Money
                        ToastUtil.show(PayForActivity.this, "余额不足！");
                        payButton.setEnabled(true);
                    }
                }
                else
                {
                    payButton.setEnabled(true);
                }
            }
            else
            {
                // Non-balance methods skip the local balance check and submit directly.
                submitOrder();
            }
            break;
        }
    }

    public void startWxPay()
    {
        // The payment confirmation runs off the UI thread. Its results must come back through the
        // handler.
        new Thread(new PayForSubmitTask(PayForActivity.this)).start();
    }

    void showPwdDialog(String string)
    {
        // A new dialog and listener are made on every call, so each dialog gets a fresh listener.
        pwdDialog = new PayPasswordDialog(PayForActivity.this, R.style.mystyle, R.layout.customdialog, string, false);
        pwdDialogListener = new PayForPwdListener(PayForActivity.this);
        pwdDialog.setListener(pwdDialogListener);
        pwdDialog.show();
    }


    /**
     * Converts a decimal money string to hundredths by splitting at the dot: i counts the digits
     * after it, j is its position, and k is the integer part times 100. For "12.34", i=2, j=2 and
     * k=1200, then 10×3 and 4 are added to give 1234; "12.5" gives 1200 + 50 = 1250. Three or more
     * decimals return 0, and a string with no dot makes subSequence(0, -1) throw.
     */
    final int parseYuanToFen(String yuan)
    {
        int i = -1 + yuan.length() - yuan.indexOf(".");
        int j = yuan.indexOf(".");
        int k = 100 * Integer.parseInt((String) yuan.replace(".", "").subSequence(0, j));
        if (i == 2)
            return k + 10 * Integer.parseInt((String) yuan.subSequence(-2 + yuan.length(), yuan.length() - 1))
                    + Integer.parseInt((String) yuan.subSequence(-1 + yuan.length(), yuan.length()));
        if (i == 1)
            return k + 10 * Integer.parseInt((String) yuan.subSequence(-1 + yuan.length(), yuan.length()));
        return 0;
    }

    /**
     * Shows a loading dialog the user cannot cancel, then runs order submission off the UI thread.
     * Products whose checksum equals "US01" use PayForTask, and all others use PayForSimpleTask.
     */
    private void submitOrder()
    {
        loadingHelper.showUncancelable(PayForActivity.this);
        if (product.getChecksum().equals("US01"))
        {
            new Thread(new PayForTask(PayForActivity.this)).start();
        }
        else
        {
            new Thread(new PayForSimpleTask(PayForActivity.this)).start();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The total is recomputed with the same rule as in onCreate each time the screen comes
        // back to the front.
        if (getIntent().getIntExtra("isSelectMfa", 0) == 0)
        {
            totalPrice = Float.parseFloat(buyCount) * Float.parseFloat(product.getUpdatedAt()) + "";
        }
        else
        {
            totalPrice = (getIntent().getDoubleExtra("totalPrice", 0)) + "";
        }
        
        // A stored wxpay_pay value of "OK" starts the confirmation thread. The flag is cleared
        // right after, so the next resume does not start it again.
        if ("OK".equals(PreferenceStore.getString2(PayForActivity.this, "property_name", "wxpay_pay", "")))
        {
            startWxPay();
            PreferenceStore.putString(PayForActivity.this, "property_name", "wxpay_pay", "");
        }

        // Records a page-entry event with the analytics SDK before its onResume call; onPause
        // makes the matching call.
        paramsMap.put("PayForActivity_", "进入支付页面");
        com.umeng.analytics.MobclickAgent.onEvent(PayForActivity.this, "PayForActivity_", paramsMap);
        com.umeng.analytics.MobclickAgent.onResume(PayForActivity.this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(PayForActivity.this);
    }

    private Intent launchIntent;
    Button payButton;

    /**
     * Rounds half-up to two decimals with BigDecimal, then formats with the pattern ".##" and
     * parses the result again. For example, 3.14159 becomes 3.14, and 1.005, whose exact binary
     * value is just below 1.005, becomes 1.0.
     */
    private double roundToTwoDecimals(double d)
    {
        BigDecimal bd = new BigDecimal(d);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        double temp = bd.doubleValue();
        DecimalFormat df = new DecimalFormat(".##");
        temp = Double.parseDouble(df.format(temp));
        return temp;
    }
}
