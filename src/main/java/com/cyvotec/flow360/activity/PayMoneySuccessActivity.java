/*
 * Shows the purchase-success screen and sends the user on to spend or share the cards just bought.
 * onCreate reads the count, total, order number, user id and product from the intent, binds the
 * views, and shows the amount and a message saved in preferences. It also derives a type code from
 * the product note and counts the owned products with that code and id. The use button opens
 * ChargeForPhone and the share button opens GiveTrafficRedEnvelope, each with extras built from
 * the same product. A lucky image, shown only in one product and flag case, starts a background
 * share loader, and onActivityResult passes SSO results on to the social SDK.
 */
package com.cyvotec.flow360.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.model.SyncRecord;
import com.cyvotec.flow360.common.LoadingDialog;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ShareHelper;
import com.cyvotec.flow360.view.TitleBarWithHome;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付成功页面
 * 
 */
public class PayMoneySuccessActivity extends Activity implements View.OnClickListener
{

    private Button useFlowButton, sendToFriendButton;
    private TextView amountText, sucessTextView, preferentialText, operatorsText;
    private ImageView luckyImage;
    private int count;//查询产品总数
    private TitleBarWithHome titleBar;
    /** 产品 */
    private SyncRecord product;
    private String buyCount, productTypeCode = "";
    private Feed trafficCardInfo;
    private final String tag = "Flow360-LoginActivity";
    private int luckyCount;
    private UMSocialService socialService;// 友盟
    private com.umeng.socialize.sso.QZoneSsoHandler ssoHandler;
    private com.umeng.socialize.sso.UMQQSsoHandler ssoHandler2;
    private com.umeng.socialize.weixin.controller.UMWXHandler weixinShareContent;
    private com.umeng.socialize.weixin.controller.UMWXHandler weixinCircleShareContent;
    private QZoneShareContent qzoneShareContent;
    private QQShareContent qqShareContent;
    private SinaShareContent sinaShareContent;
    private CircleShareContent circleShareContent;
    String totalPrice = "";
    String orderNumber = "";
    String tempStr2 = "";
    String tempStr3 = "";
    String tempStr4 = "";
    String tempStr5 = "";
    private UMImage umImage;
    private String shareTitle, shareContent;
    ShareHelper shareHelper;
    int uuid;
    LoadingDialog loadingHelper;
    Handler handler = new ShareResultHandler(this);
    int payStatus;
    int tempInt;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_succeed);
        loadingHelper = new LoadingDialog();
        // Configures the Umeng social service with WeiXin, WeiXin circle, Sina, QZone and QQ as
        // share targets; ShareHelper wraps this same service.
        socialService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService("com.umeng.share");// 获取微信,QQ空间，分享到空间
        socialService.getConfig().setPlatforms(
                com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE, 
                        com.umeng.socialize.bean.SHARE_MEDIA.SINA, com.umeng.socialize.bean.SHARE_MEDIA.QZONE, com.umeng.socialize.bean.SHARE_MEDIA.QQ);
        // 友盟分享
        shareHelper = new ShareHelper(PayMoneySuccessActivity.this, socialService);
        // 获取幸运红包状态（0\1）
        luckyCount = PreferenceStore.getInt2(PayMoneySuccessActivity.this, "property_name", "payok_redbag", 0);
        buyCount = getIntent().getStringExtra("buyCount");
        totalPrice = getIntent().getStringExtra("totalPrice");
        orderNumber = getIntent().getStringExtra("ordernumber");
        uuid = getIntent().getIntExtra("uuid", -1);
        // Must be set before initViews, because its lucky-image check calls product.getChecksum().
        product = (SyncRecord) getIntent().getSerializableExtra("product");
        initViews();
        amountText.setText(product.getUrl() + product.getAuthor());//不包括前缀的数字和单位
        // A note containing 流量 gives the code kqll and any other note gives kqhf. The code feeds
        // the owned-product count below.
        if (product.getNote().contains("流量"))
        {
            productTypeCode = "kqll";
        }
        else
        {
            productTypeCode = "kqhf";
        }
        // 获取xml中的信息
        String text = PreferenceStore.getString2(PayMoneySuccessActivity.this, "property_name", "payok_message", "");
        sucessTextView.setText(text);
        // This count is later sent as the card count in the share screen's Feed.
        count = TrafficDataDao.countOwnedProducts(PayMoneySuccessActivity.this, productTypeCode, product.getTitle());
        System.out.println("@@@@@@@has_count:" + count + "producttypecode:" + productTypeCode + "id:" + product.getTitle());

    }

    /**
     * 初始化view
     */
    private void initViews()
    {
        luckyImage = (ImageView) findViewById(R.id.lucky_send_im);
        
        // The lucky image is visible and clickable only when the checksum equals "US01" and the
        // stored flag is exactly 1. In every other case it is hidden and gets no listener.
        if (product.getChecksum().equals("US01") && luckyCount == 1)
        {//余额流量卡，幸运金额红包
            luckyImage.setVisibility(View.VISIBLE);
            luckyImage.setOnClickListener(this);
        }
        else
        {
            luckyImage.setVisibility(View.GONE);
        }
        
        amountText = (TextView) findViewById(R.id.tvAmount);
        sucessTextView = (TextView) findViewById(R.id.operatorsAnd);
        preferentialText = (TextView) findViewById(R.id.tv_buySuccess_preferential);
        useFlowButton = (Button) findViewById(R.id.btn_useFlow);
        sendToFriendButton = (Button) findViewById(R.id.btn_sendToFriend);

        titleBar = (TitleBarWithHome) findViewById(R.id.titleBarWithHome);
        useFlowButton.setOnClickListener(this);
        sendToFriendButton.setOnClickListener(this);
        titleBar.setRightClickListener(new TitleClickListener(this));
        operatorsText = (TextView) findViewById(R.id.tv_buySuccess);
        
        sucessTextView.setTypeface(WelcomeActivity.fontTypeface);
        amountText.setTypeface(WelcomeActivity.fontTypeface);
        operatorsText.setTypeface(WelcomeActivity.fontTypeface);
        useFlowButton.setTypeface(WelcomeActivity.fontTypeface);
        sendToFriendButton.setTypeface(WelcomeActivity.fontTypeface);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
        case R.id.lucky_send_im:
            shareToFriends(PayMoneySuccessActivity.this);
            break;
        case R.id.btn_useFlow:// 分流量卡之话费流量
            Intent intent = new Intent();
            // These extras are parsed from product strings, so a non-numeric getTitle(), buyCount
            // or getUpdatedAt() makes parseInt or parseDouble throw before the activity starts.
            intent.putExtra("productid", Integer.parseInt(product.getTitle()));
            intent.putExtra("my_traffic_paces", Integer.parseInt(buyCount));
            intent.putExtra("cotype", product.getTags());
            intent.putExtra("sallprice", Double.parseDouble(product.getUpdatedAt()));
            intent.putExtra("amount", product.getUrl());
            intent.putExtra("unit", product.getAuthor());
            intent.putExtra("producttypecode", product.getNote().contains("流量") ? "kqll" : "kqhf");// 最后参数是流量产品类型
                                                                                                     // 括号里面是判断条件
            intent.setClass(PayMoneySuccessActivity.this, ChargeForPhone.class);
            startActivity(intent);

            break;
        case R.id.btn_sendToFriend:// 分享

            // Builds the card summary passed to the envelope screen. Its count is the
            // owned-product total from onCreate, not buyCount, which is sent separately as an int
            // extra.
            trafficCardInfo = new Feed();
            // id 分流量卡的产品id
            trafficCardInfo.setTypeId(product.getFlags());
            /** 产品价格 */
            trafficCardInfo.setPrice(Double.valueOf(Double.parseDouble(product.getUpdatedAt())));
            /** 卡卷面值 */
            trafficCardInfo.setFaceValue(product.getUpdatedAt());
            /** 卡卷名称 */
            trafficCardInfo.setName(product.getTags());
            /** 失效时间 */
            trafficCardInfo.setExpireTime(product.getCreatedAt());
            /** 卡卷流量 */
            trafficCardInfo.setFlow(product.getSummary());
            /** 卡卷数量 */
            trafficCardInfo.setCount(count + "");
            /** 卡面值+产品类型＝每张卡劵流量 */
            trafficCardInfo.setFlowPerCard(product.getSummary() + product.getNote());

            Intent intent2 = new Intent(PayMoneySuccessActivity.this, GiveTrafficRedEnvelope.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("trafficcardkindsandcount", trafficCardInfo);
            intent2.putExtras(bundle);

            System.out.println("购买成功" + product.getNote() + "---" + product.getNote().contains("流量"));
            // 根据标准流量卡和标准话费卡
            if (product.getNote().contains("流量")) {
                intent2.putExtra("red_type", "red_traffic");// 流量
                intent2.putExtra("red_type_two", "red_personal");// 个人
            } else {
                intent2.putExtra("red_type", "red_phone");// 话费
                intent2.putExtra("red_type_two", "red_personal");// 个人
            }
            intent2.putExtra("buyCount", Integer.parseInt(buyCount)); // 数量
            startActivity(intent2);
            break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Sends a purchase-success analytics event on every resume, paired with the SDK's onResume
        // and onPause calls.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("PayMoneySuccessActivity", "支付成功：买流量卡成功");
        com.umeng.analytics.MobclickAgent.onEvent(PayMoneySuccessActivity.this, "PayMoneySuccessActivity", paramsMap);

        com.umeng.analytics.MobclickAgent.onResume(PayMoneySuccessActivity.this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(PayMoneySuccessActivity.this);
    }

    /**
     * 分享接口
     */
    private void shareToFriends(Context context)
    {
        // Shows the loading dialog, then runs PayMoneySuccessLoader on a new thread with both this
        // activity and the given context.
        loadingHelper.show(context);
        new Thread(new PayMoneySuccessLoader(PayMoneySuccessActivity.this, context)).start();
    }

    // 微信,QQ空间，分享到空间
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);// 友盟分享
        System.out.println("resultCoderesultCoderesultCoderesultCode");
        System.out.println("resultCode:" + resultCode);
        
        // The social SDK looks up the SSO handler registered for this request code; when none
        // matches, nothing further happens.
        com.umeng.socialize.sso.UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null)
        {
            ssoHandler.authorizeCallBack(requestCode, resultCode, intent);
        }
    }

    /**
     * 绑定幸运文件摇一摇按钮的触摸及动画效果
     */
    private void bindLuckyTouch()
    {
        // Gives the lucky image DragTouchListener for its touch handling.
        luckyImage.setOnTouchListener(new DragTouchListener(PayMoneySuccessActivity.this));
    }

}
