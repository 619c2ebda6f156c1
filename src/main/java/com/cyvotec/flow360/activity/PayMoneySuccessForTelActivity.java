/*
 * Shows the confirmation screen after a phone top-up and, when the purchase saved money, how much.
 * onCreate reads the stored uuid and binds the views. It then takes the product and count from the
 * launching intent and derives the saving shown in the savings row. The invite button looks up a
 * code for that uuid on each press and passes it to InviteWayActivity. onResume and onPause report
 * the page to Umeng analytics.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.model.SyncRecord;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.TitleBarWithHome;

import java.util.HashMap;
import java.util.Map;

/**
 * Shown after a phone top-up payment succeeds.
 */
public class PayMoneySuccessForTelActivity extends Activity implements
        OnClickListener {
    /**
     * Read from preferences in onCreate, -1 when nothing is stored; openInviteWay uses it to look
     * up the code.
     */
    private int uuid;
    /**
     * tag
     */
    private final String tag = "Flow360-PayMoneySuccessForTelActivity";
    private String recCode = "";
    /**
     * Made visible only when the computed saving is above zero.
     */
    private LinearLayout saveLayout;

    /**
     * Title Bar
     */
    private TitleBarWithHome titleBar;

    private TextView thriftText;

    private TextView purchaseText1, purchaseText2, purchaseText3,
            purchaseText4, purchaseText6;

    /**
     * Only inviteButton is given a click listener; the other two buttons get just the shared
     * typeface.
     */
    private Button firstButton, secondButton, inviteButton;

    /**
     * Product
     */
    private SyncRecord product;

    /**
     * buy count
     */
    private String buyCount;

    /**
     * Handler
     */
    private Handler handler;

    // 初始化控件
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_succeed_for_phone);
        uuid = PreferenceStore.getInt2(this, "property_name", "key_uuid", -1);
        initViews();
        // Both extras are required. A missing product throws NullPointerException, and a missing
        // or non-numeric buyCount or price string throws NumberFormatException.
        product = (SyncRecord) getIntent().getSerializableExtra("product");
        buyCount = getIntent().getStringExtra("buyCount");
        float offlinePrice = Float.parseFloat(product.getCoverImage());
        float salePrice = Float.parseFloat(product.getUpdatedAt());
        // Per-unit saving, multiplied by the count below; e.g. prices 30 and 29.5 with buyCount
        // "2" give 0.5 per unit and a total of 1.0.
        float chargingPrice = offlinePrice - salePrice;
        // Turning the multiplication result into a string and parsing it back yields the same
        // float, so saveTotal equals chargingPrice times the count.
        float saveTotal = Float.parseFloat((new StringBuilder(String
                .valueOf(chargingPrice * Integer.parseInt(buyCount))))
                .toString());
        // A zero or negative saving hides the row instead of showing a nonpositive amount.
        if (saveTotal > 0) {
            saveLayout.setVisibility(View.VISIBLE);
            // Shows Java's float text of the same multiplication, so the example above displays
            // 1.0.
            thriftText
                    .setText(new StringBuilder(String
                            .valueOf(chargingPrice * Integer.parseInt(buyCount)))
                            .toString());
        } else {
            saveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Init view
     */
    private void initViews() {
        saveLayout = (LinearLayout) findViewById(R.id.lltIsSave);
        titleBar = (TitleBarWithHome) findViewById(R.id.titleBarWithHome);
        titleBar.setTitle("手机充值");
        // The back action goes through OpenTrafficListListener, which is given this activity.
        titleBar.setGoBackClickListener(new OpenTrafficListListener(this));

        thriftText = (TextView) findViewById(R.id.tvEveryThrift);
        purchaseText1 = (TextView) findViewById(R.id.tv_purchas_01);
        purchaseText1.setText("充值请求提交成功，请注意查收运营商短信通知");
        purchaseText2 = (TextView) findViewById(R.id.tv_purchas_02);
        purchaseText3 = (TextView) findViewById(R.id.tv_purchas_03);
        purchaseText4 = (TextView) findViewById(R.id.tv_purchas_04);
        purchaseText6 = (TextView) findViewById(R.id.tv_purchas_06);
        firstButton = (Button) findViewById(R.id.bt_purchas_01);
        secondButton = (Button) findViewById(R.id.bt_purchas_02);
        inviteButton = (Button) findViewById(R.id.bt_purchas_03);
        inviteButton.setOnClickListener(this);
        // Every text view and button here takes the same static typeface held by WelcomeActivity.
        thriftText.setTypeface(WelcomeActivity.fontTypeface);
        purchaseText1.setTypeface(WelcomeActivity.fontTypeface);
        purchaseText2.setTypeface(WelcomeActivity.fontTypeface);
        purchaseText3.setTypeface(WelcomeActivity.fontTypeface);
        purchaseText4.setTypeface(WelcomeActivity.fontTypeface);
        purchaseText6.setTypeface(WelcomeActivity.fontTypeface);
        firstButton.setTypeface(WelcomeActivity.fontTypeface);
        secondButton.setTypeface(WelcomeActivity.fontTypeface);
        inviteButton.setTypeface(WelcomeActivity.fontTypeface);
    }

    @Override
    public void onClick(View v) {
        // Only the invite button is wired to this listener; any other id falls through with no
        // action.
        switch (v.getId()) {
        case R.id.bt_purchas_03:
            openInviteWay();
            break;
        default:
            break;
        }
    }

    /**
     * open invite Way ui
     */
    private void openInviteWay() {
        // Looked up again on every press rather than cached, so the value passed on reflects the
        // store at the moment of the click.
        recCode = TrafficDataDao.getRecCode(this, uuid);
        Intent intent = new Intent(this, InviteWayActivity.class);
        intent.putExtra("rec_code", recCode);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a custom event each time the screen returns to the foreground, including the first
        // display after onCreate.
        Map<String, String> map = new HashMap<String, String>();
        map.put("PayMoneySuccessForTelActivity", "支付成功：直接给手机充值成功");
        com.umeng.analytics.MobclickAgent.onEvent(this, "PayMoneySuccessForTelActivity",
                map);
        // Paired with the onPause call below so Umeng can time the page.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

}
