package com.cyvotec.flow360.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.GiveTrafficRedEnvelope;
import com.cyvotec.flow360.activity.InviteActivity;
import com.cyvotec.flow360.activity.LoginActivity;
import com.cyvotec.flow360.activity.MyTrafficCardsActivity;
import com.cyvotec.flow360.activity.PersonalInformationActivity;
import com.cyvotec.flow360.activity.TrafficBuy;
import com.cyvotec.flow360.activity.TrafficBuyList;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.api.ImageLoaderHolder.ImageLoader;
import com.cyvotec.flow360.common.IntentFactory;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.model.ProductInfo;
import com.cyvotec.flow360.model.SyncRecord;
import com.cyvotec.flow360.util.CommonUtils;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Adapter for the home banner list: each row is one image from a ProductInfo, and tapping it opens
 * a page chosen by the banner's type and id.
 */
public class LocationAdapter extends BaseAdapter {
    /**
     * Compact date-time taken once, when the adapter is built. It is parsed as a long, so it must
     * hold digits only. Rows are shown against this fixed instant, while clicks read a fresh one.
     */
    private String currentTime;

    private Context context;
    private List<ProductInfo> items;
    private int uuid;
    private int mode;

    /**
     * The list is kept by reference, not copied, so the caller must call notifyDataSetChanged
     * after changing it. uuid is passed on only by the invite action; mode must be above zero for
     * any row to be bound.
     */
    public LocationAdapter(Context context,List<ProductInfo> items,int uuid,int mode) {
        this.context = context;
        this.items = items;
        this.uuid = uuid;
        this.mode = mode;
        this.currentTime = CommonUtils.getCurrentCompactDateTime();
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Standard view recycling: inflate once, keep the ImageView in a holder tag, and reuse it
        // for later rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.new_shouye_location_item, null);// 获取布局
            holder = new ViewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(R.id.new_shouye_img_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // When mode is zero or less, or the banner has expired, the row is returned unbound. A
        // recycled view then keeps the image and click listener of the row it last showed.
        if (mode>0) {
            // getCodeType is read as the end time in the same compact form. The banner is bound
            // only while now is earlier, e.g. now 201705011200 < end 201705020000. A value that is
            // not numeric throws NumberFormatException from getView.
            if((Long.parseLong(currentTime)<Long.parseLong(items.get(position).getCodeType()))){
                items.get(position).getHeadimgUrl();
                // The image URL is taken from getOperatorName, with fav_default as the
                // placeholder.
                ImageLoader.getInstance(context,context.getString(R.string.cache_dir)).displayImage(items.get(position).getOperatorName(),holder.image,0,R.drawable.fav_default,false);
                // lastPosition starts at -1, so row 0 counts as scrolling forward. A higher
                // position than the previous bind gets the myscal animation, otherwise
                // myscalclear. In both cases the listener makes the image visible when the
                // animation ends.
                if (position >lastPosition) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.myscal);
                    loadAnimation.setAnimationListener(new VisibilityAnimationListener(holder.image));
                } else {
                    Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.myscalclear);
                    loadAnimation.setAnimationListener(new VisibilityAnimationListener(holder.image));
                }
                lastPosition = position;

                // Only type 1 (in-app action) and type 2 (URL) can be clicked. Any other type
                // clears the listener so a recycled view does not keep an old one.
                if(items.get(position).getTypeId() == 1 || items.get(position).getTypeId() == 2){
                    holder.image.setOnClickListener(new BannerClickListener(context,items.get(position)));
                }else{
                    holder.image.setOnClickListener(null);
                }
            }
        }
        return convertView;
    }


    /**
     * banner点击事件
     */
    public class BannerClickListener implements View.OnClickListener{
        private Context context;
        private ProductInfo banner;
        public BannerClickListener(Context context,ProductInfo banner) {
            this.context = context;
            this.banner = banner;
        }

        @Override
        public void onClick(View v) {
            // A new analytics map is made for each click, so each event carries only its own
            // entry.
            Map<String,String> map=new HashMap<String,String>();
            // The time is read again here, so a banner that was shown can have expired by the time
            // it is tapped.
            String currentTime = CommonUtils.getCurrentCompactDateTime();
            if(Long.parseLong(currentTime) > Long.parseLong(this.banner.getCodeType())){
                ToastUtil.showToast(context, "活动已结束！更多活动请关注\"示例平台\"。");
            }else{
                // getAmount is read as the start time. Its substrings assume a yyyyMMddHHmm
                // layout: "201705011230" gives month 05, day 01, hour 12, minute 30. A value
                // shorter than 12 characters throws StringIndexOutOfBoundsException.
                if(Long.parseLong(currentTime) < Long.parseLong(this.banner.getAmount())){
                    String month = this.banner.getAmount().substring(4, 6);
                    String day = this.banner.getAmount().substring(6, 8);
                    String hour = this.banner.getAmount().substring(8, 10);
                    String min = this.banner.getAmount().substring(10, 12);
                    ToastUtil.showToast(context, "活动暂未开始，开始是时间为："+month+"月"+day+"日 "+hour+"点"+min+"分");
                    map.put("MyFragmetNaviHome_banner_nostart","主页面_banner_未开始活动");
                    MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_nostart",map);
                }else{
                    // Type 2 treats getId as the address passed to the browser intent.
                    if(this.banner.getTypeId()==2){
                        System.out.println("position11111111---:"+this.banner.getId());
                        Intent intent = IntentFactory.createBrowserIntent(this.banner.getId(),0);
                        // NEW_TASK lets the intent start from a context that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        map.put("MyFragmetNaviHome_banner_openURL","主页面_打开URL");
                        MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_openURL",map);
                    }else if(this.banner.getTypeId()==1){
                        // For type 1, getId must be an integer action id. A non-numeric id throws
                        // NumberFormatException, and ids other than 1, 2, 3, 4, 7, 8 and 9 do
                        // nothing.
                        int action_identify = Integer.parseInt(this.banner.getId());
                        if (isLoggedIn()) {
                            if(action_identify ==1){//红包
                                Feed feedDetail = new Feed();
                                try {
                                    // getSaleSum holds a JSON object. If a key is missing, no
                                    // page is opened.
                                    JSONObject jsonObject = new JSONObject(this.banner.getSaleSum());
                                    feedDetail.setPosition(jsonObject.getInt("id"));
                                    feedDetail.setRating(jsonObject.getDouble("amount"));
                                    feedDetail.setTitle(jsonObject.getString("contract_name"));
                                    feedDetail.setDescription(jsonObject.getString("has_count"));
                                    feedDetail.setAuthor(jsonObject.getString("operator_name"));
                                    feedDetail.setLanguage(jsonObject.getString("provicename"));
                                    feedDetail.setLink(jsonObject.getString("type_name"));
                                    feedDetail.setCategory(jsonObject.getString("remark"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                Intent intentToRedPacketPage = new Intent(context, GiveTrafficRedEnvelope.class);
                                // The red-packet kind comes from type_name: a name containing 流量
                                // selects traffic, anything else selects phone credit.
                                if(feedDetail.getLink().contains("流量")){
                                    intentToRedPacketPage.putExtra("red_type", "red_traffic");
                                }else{
                                    intentToRedPacketPage.putExtra("red_type","red_phone");
                                }
                                intentToRedPacketPage.putExtra("red_type_two","red_all");
                                Bundle bundleToRedPacketPage = new Bundle();
                                // The receiving activity must read this exact lower-case key. The
                                // login path uses a different camel-case key for its own receiver.
                                bundleToRedPacketPage.putSerializable("trafficcardkindsandcount", feedDetail);
                                intentToRedPacketPage.putExtras(bundleToRedPacketPage);

                                context.startActivity(intentToRedPacketPage);

                                map.put("MyFragmetNaviHome_banner_RedBage_Y","主页面_打开红包页面_登");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_RedBage_Y",map);
                            }else if(action_identify ==2){
                                System.out.println("@@@@----"+this.banner.getSaleSum());
                                SyncRecord product = new SyncRecord();
                                try {
                                    // Same JSON layout as the red-packet branch, but with more
                                    // keys. Any missing key stops filling at that point, and no
                                    // product is sent.
                                    JSONObject jsonObject = new JSONObject(this.banner.getSaleSum());
                                    product.setId(jsonObject.getInt("id")+"");
                                    product.setAmount(jsonObject.getString("amount"));
                                    product.setCodeType(jsonObject.getString("code_type"));
                                    product.setContractName(jsonObject.getString("contract_name"));
                                    product.setCostPrice(jsonObject.getString("cost_price"));
                                    product.setHeadimgUrl(jsonObject.getString("headimg_url"));
                                    product.setOperatorName(jsonObject.getString("operator_name"));
                                    product.setProvinceName(jsonObject.getString("provicename"));
                                    product.setSallPrice(jsonObject.getString("sall_price"));
                                    product.setSallSum(jsonObject.getString("sallsum"));
                                    product.setTypeName(jsonObject.getString("type_name"));
                                    System.out.println("@@@@@$$$$$$$"+jsonObject.getString("type_name"));

                                    product.setConstellation(jsonObject.getString("constellation"));
                                    product.setIfHide(jsonObject.getInt("if_hide"));
                                    product.setOrderId(jsonObject.getString("order_id"));
                                    product.setSalCount(jsonObject.getString("sal_count"));
                                    product.setSex(jsonObject.getString("sex"));
                                    product.setUserId(jsonObject.getString("user_id"));
                                    product.setUserName(jsonObject.getString("user_name"));
                                    product.setUserType(jsonObject.getString("user_type"));
                                    product.setRulaHot(jsonObject.getInt("rula_hot"));
                                    product.setRulaId(jsonObject.getInt("rula_id"));
                                    product.setRulaName(jsonObject.getString("rula_name"));
                                    product.setLimitNum(jsonObject.getInt("limit_num"));
                                    product.setTypeId(jsonObject.getInt("type_id"));
                                    product.setProductTitle(jsonObject.getString("product_title"));
                                    product.setProductUrl(jsonObject.getString("product_url"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }

                                System.out.println("@@@@product:"+product);
                                Intent intent = new Intent(context, TrafficBuy.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("product", product);
                                bundle.putBoolean("ifHideNextActivity", false);
                                intent.putExtras(bundle);
                                context.startActivity(intent);

                                map.put("MyFragmetNaviHome_banner_buyT_Y","主页面_买流量页面_登");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_buyT_Y",map);

                            }else if(action_identify ==3){//个人中心
                                Intent perInfoIntent = new Intent(context, PersonalInformationActivity.class);
                                context.startActivity(perInfoIntent);
                                map.put("MyFragmetNaviHome_banner_penero_Y","主页面_个人中心页面_登");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_penero_Y",map);
                            }else if(action_identify ==4){//我的卡券
                                Intent perInfoIntentCard = new Intent(context, MyTrafficCardsActivity.class);
                                context.startActivity(perInfoIntentCard);
                                map.put("MyFragmetNaviHome_banner_mycard_Y","主页面_我的卡券_登");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_mycard_Y",map);

                            }else if(action_identify ==7){//邀请奖励
                                Intent myIntent = new Intent(context,
                                        InviteActivity.class);
                                // The recommendation code is read for uuid before its contacts are
                                // saved, and it is passed to the invite page.
                                String rec_code = TrafficDataDao.getRecCode(context,
                                        uuid);

                                TrafficDataDao
                                        .saveContacts(context,uuid);
                                myIntent.putExtra("rec_code", rec_code);//推荐码

                                Log.d("DEV", "*****************uuid="+uuid);
                                Log.d("DEV", "*****************rec_code="+rec_code);
                                context.startActivity(myIntent);
                                map.put("MyFragmetNaviHome_banner_Invite_Y","主页面_邀请奖励_登");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_Invite_Y",map);

                            }else if(action_identify==8){//跳转到流量购买列表
                                Intent perInfoIntentCard = new Intent(context, TrafficBuyList.class);
                                perInfoIntentCard.putExtra("buyCardType","流量");
                                context.startActivity(perInfoIntentCard);

                                map.put("MyFragmetNaviHome_banner_listLL_Y","主页面_买流量列表_登");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_listLL_Y",map);

                            }else if(action_identify==9){//跳转充话费列表
                                Intent perInfoIntentCard = new Intent(context, TrafficBuyList.class);
                                perInfoIntentCard.putExtra("buyCardType","话费");
                                context.startActivity(perInfoIntentCard);

                                map.put("MyFragmetNaviHome_banner_listHF_Y","主页面_买话费列表_登");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_listHF_Y",map);
                            }
                        }else{//未登录
                            if(action_identify==1){//红包
                                Feed feedDetail = new Feed();
                                try {
                                    JSONObject jsonObject = new JSONObject(this.banner.getSaleSum());
                                    feedDetail.setPosition(jsonObject.getInt("id"));
                                    feedDetail.setRating(jsonObject.getDouble("amount"));
                                    feedDetail.setTitle(jsonObject.getString("contract_name"));
                                    feedDetail.setDescription(jsonObject.getString("has_count"));
                                    feedDetail.setAuthor(jsonObject.getString("operator_name"));
                                    feedDetail.setLanguage(jsonObject.getString("provicename"));
                                    feedDetail.setLink(jsonObject.getString("type_name"));
                                    feedDetail.setCategory(jsonObject.getString("remark"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                Intent intentToRedPacketLoginPage = new Intent(context,LoginActivity.class);

                                Bundle bundle = new Bundle();
                                // LoginActivity must read this camel-case key, which differs from
                                // the key used by the logged-in red-packet page.
                                bundle.putSerializable("trafficCardKindsAndCount",feedDetail);
                                intentToRedPacketLoginPage.putExtra("isOpenActivity", 1);
                                intentToRedPacketLoginPage.putExtras(bundle);
                                context.startActivity(intentToRedPacketLoginPage);
                                map.put("MyFragmetNaviHome_banner_RedBage_N","主页面_打开红包页面_未");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_RedBage_N",map);
                            }else if(action_identify ==2){
                                System.out.println("@@@@----"+this.banner.getSaleSum());
                                SyncRecord product = new SyncRecord();
                                try {
                                    JSONObject jsonObject = new JSONObject(this.banner.getSaleSum());
                                    product.setId(jsonObject.getInt("id")+"");
                                    product.setAmount(jsonObject.getString("amount"));
                                    product.setCodeType(jsonObject.getString("code_type"));
                                    product.setContractName(jsonObject.getString("contract_name"));
                                    product.setCostPrice(jsonObject.getString("cost_price"));
                                    product.setHeadimgUrl(jsonObject.getString("headimg_url"));
                                    product.setOperatorName(jsonObject.getString("operator_name"));
                                    product.setProvinceName(jsonObject.getString("provicename"));
                                    product.setSallPrice(jsonObject.getString("sall_price"));
                                    product.setSallSum(jsonObject.getString("sallsum"));
                                    product.setTypeName(jsonObject.getString("type_name"));
                                    System.out.println("@@@@@$$$$$$$"+jsonObject.getString("type_name"));

                                    product.setConstellation(jsonObject.getString("constellation"));
                                    product.setIfHide(jsonObject.getInt("if_hide"));
                                    product.setOrderId(jsonObject.getString("order_id"));
                                    product.setSalCount(jsonObject.getString("sal_count"));
                                    product.setSex(jsonObject.getString("sex"));
                                    product.setUserId(jsonObject.getString("user_id"));
                                    product.setUserName(jsonObject.getString("user_name"));
                                    product.setUserType(jsonObject.getString("user_type"));
                                    product.setRulaHot(jsonObject.getInt("rula_hot"));
                                    product.setRulaId(jsonObject.getInt("rula_id"));
                                    product.setRulaName(jsonObject.getString("rula_name"));
                                    product.setLimitNum(jsonObject.getInt("limit_num"));
                                    product.setTypeId(jsonObject.getInt("type_id"));
                                    product.setProductTitle(jsonObject.getString("product_title"));
                                    product.setProductUrl(jsonObject.getString("product_url"));

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                Intent intent = new Intent(context,TrafficBuy.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("product", product);
                                bundle.putBoolean("ifHideNextActivity", false);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                map.put("MyFragmetNaviHome_banner_buyT_N","主页面_买流量页面_未");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_buyT_N",map);
                            }else if(action_identify ==3) {//个人中心
                                Intent perInfoIntentPerson = new Intent(context, LoginActivity.class);
                                Bundle perInfoBundlePerson = new Bundle();

                                perInfoIntentPerson.putExtra("isOpenActivity", 3);
                                perInfoIntentPerson.putExtras(perInfoBundlePerson);
                                context.startActivity(perInfoIntentPerson);
                                map.put("MyFragmetNaviHome_banner_penero_N","主页面_个人中心页面_未");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_penero_N",map);
                            }else if(action_identify ==4){//我的卡券
                                Intent perInfoIntentCards = new Intent(context, LoginActivity.class);
                                Bundle perInfoBundleCards = new Bundle();

                                perInfoIntentCards.putExtra("isOpenActivity", 4);
                                perInfoIntentCards.putExtras(perInfoBundleCards);
                                context.startActivity(perInfoIntentCards);
                                map.put("MyFragmetNaviHome_banner_mycard_N","主页面_我的卡券_未");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_mycard_N",map);
                            }else if(action_identify ==7){//邀请奖励
                                Intent perInfoIntentCard = new Intent(context, LoginActivity.class);
                                Bundle perInfoBundleCard = new Bundle();
                                perInfoIntentCard.putExtra("isOpenActivity", 7);
                                perInfoIntentCard.putExtras(perInfoBundleCard);
                                context.startActivity(perInfoIntentCard);
                                map.put("MyFragmetNaviHome_banner_Invite_N","主页面_邀请奖励_未");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_Invite_N",map);
                            }else if(action_identify==8){//跳转到流量购买列表
                                Intent perInfoIntentCard = new Intent(context, TrafficBuyList.class);
                                perInfoIntentCard.putExtra("buyCardType","流量");
                                context.startActivity(perInfoIntentCard);
                                map.put("MyFragmetNaviHome_banner_listLL_N","主页面_买流量列表_未");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_listLL_N",map);

                            }else if(action_identify==9){//跳转充话费列表
                                Intent perInfoIntentCard = new Intent(context, TrafficBuyList.class);
                                perInfoIntentCard.putExtra("buyCardType","话费");
                                context.startActivity(perInfoIntentCard);
                                map.put("MyFragmetNaviHome_banner_listHF_N","主页面_买话费列表_未");
                                MobclickAgent.onEvent(context, "MyFragmetNaviHome_banner_listHF_N",map);
                            }
                        }
                    }

                }
            }

        }

        /**
         * Logged in means two things must both hold. Login ways 32, 33 and 34 also need pstatu
         * equal to 1; every other way, including the default 0, passes that check. A non-empty
         * special token is also required.
         */
        private boolean isLoggedIn() {
            int loginType = PreferenceStore.getInt2(LocationAdapter.this.context, "property_name", "key_wayoflogin", 0);
            int pstatu = PreferenceStore.getInt3(LocationAdapter.this.context, "property_name", "key_pstatu");
            boolean isLoggedIn = false;
            if(loginType ==32 || loginType==33 || loginType==34){
                if(pstatu==1){
                    isLoggedIn = true;
                }
            }else{
                isLoggedIn = true;
            }


            String token = PreferenceStore.getString2(LocationAdapter.this.context,"property_name","key_special", "");
            boolean hasToken = false;
            if(!token.equals("")){
                hasToken = true;
            }

            return isLoggedIn&&hasToken;
        }
    }




    /**
     * Holds the row's ImageView so findViewById runs only when a row is inflated.
     */
    class ViewHolder {
        ImageView image;
    }


    /**
     * Makes the image visible when its animation finishes; the start and repeat events are
     * ignored.
     */
    class VisibilityAnimationListener implements Animation.AnimationListener {

        private ImageView image;

        public VisibilityAnimationListener(ImageView image) {
            this.image = image;
        }

        @Override
        public void onAnimationStart(Animation arg0) {

        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            this.image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Position of the last bound row, used to choose the animation direction. It is set only for
     * rows that are bound.
     */
    private int lastPosition = -1;
}
