package com.cyvotec.flow360.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.activity.WelcomeActivity;
import com.cyvotec.flow360.adapter.LocationAdapter;
import com.cyvotec.flow360.adapter.ProductGridAdapter;
import com.cyvotec.flow360.api.ImageLoaderHolder;
import com.cyvotec.flow360.api.TrafficDataDao;
import com.cyvotec.flow360.common.FlowDatabaseHelper;
import com.cyvotec.flow360.model.Feed;
import com.cyvotec.flow360.model.ProductInfo;
import com.cyvotec.flow360.model.SyncRecord;
import com.cyvotec.flow360.util.PreferenceStore;
import com.cyvotec.flow360.view.PullToRefreshView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：流量卡/话费卡专区的广告轮播、推荐产品、活动广告列表和排行榜。
 */
@SuppressLint("ValidFragment")
public class MyFragmetNaviHome extends Fragment {

    public interface OnCardSelectedListener {
        void onCardSelected(Feed item, int index);
    }

    // 当前省份（首页产品按省份加载）
    static String currentProvince = "";
    // MyScrollView 滑动时置 false，停下后置 true
    public static boolean enabled = true;

    Context context;
    private TextView luckyBubble;
    private TextView cardBubble;
    private View rootView;
    Handler handler = new HomeHandler(this);
    boolean alive;
    int userUuid;

    // 首页产品的筛选条件：省份、运营商、面额、类型、卖家
    int selectedProvinceId;
    String selectedOperator = "";
    String selectedPriceRange = "";
    String categoryIds = "";
    String cardTypeFilter = "";
    String lastProvince = "";
    String lastOperator = "";

    boolean pendingRefresh;
    boolean pendingBanner;
    boolean pendingMarketing;
    boolean pendingGrid;
    Object marketingArray;

    PullToRefreshView scrollHelper;
    ViewPager trafficPager;
    ViewPager phonePager;
    View rankingLayout;
    private LinearLayout trafficBannerLayout;
    private LinearLayout phoneBannerLayout;
    private GridView trafficGrid;
    private GridView phoneGrid;
    private View trafficNoData;
    private View phoneNoData;
    private ListView locationList;
    private TextView provinceText;

    public MyFragmetNaviHome() {
    }

    public MyFragmetNaviHome(Context context, TextView luckyBubble, TextView cardBubble) {
        this.context = context;
        this.luckyBubble = luckyBubble;
        this.cardBubble = cardBubble;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (context == null) {
            context = getActivity();
        }
        rootView = inflater.inflate(R.layout.fragmentnavihome, container, false);
        scrollHelper = (PullToRefreshView) rootView.findViewById(R.id.scrollview_container);
        scrollHelper.setRefreshListener(new HomeRefreshListener(this));
        trafficPager = (ViewPager) rootView.findViewById(R.id.switcherTextViewPager1);
        phonePager = (ViewPager) rootView.findViewById(R.id.switcherTextViewPager2);
        trafficBannerLayout = (LinearLayout) rootView.findViewById(R.id.new_main_llka_banner_ll);
        phoneBannerLayout = (LinearLayout) rootView.findViewById(R.id.new_main_huafei_banner_ll);
        trafficGrid = (GridView) rootView.findViewById(R.id.new_main_GridView1);
        phoneGrid = (GridView) rootView.findViewById(R.id.new_main_GridView2);
        trafficNoData = rootView.findViewById(R.id.new_main_llka_noData);
        phoneNoData = rootView.findViewById(R.id.new_main_huafei_noData);
        locationList = (ListView) rootView.findViewById(R.id.new_shouye_location);
        rankingLayout = rootView.findViewById(R.id.isShowPHB);
        provinceText = (TextView) rootView.findViewById(R.id.new_select_sheng_tv);
        provinceText.setTypeface(WelcomeActivity.fontTypeface);

        userUuid = PreferenceStore.getInt2(context, "property_name", "key_uuid", -1);
        readProvince();
        alive = true;
        // 先显示本地数据，再到服务器加载
        updateRedBadges();
        refreshGridData();
        loadBanners();
        new Thread(new LoadAllDataTask(this)).start();
        new Thread(new LoadHomeDataTask(this)).start();
        new Thread(new RefreshHomeTask(this)).start();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        int uuid = PreferenceStore.getInt2(context, "property_name", "key_uuid", -1);
        String province = PreferenceStore.getString2(context, "property_name", "key_province_city", "");
        // 换了省份只重新加载产品；换了用户全部重新加载
        if (!province.equals(currentProvince)) {
            readProvince();
            new Thread(new LoadProductsTask(this, true)).start();
        } else if (uuid != userUuid) {
            userUuid = uuid;
            new Thread(new LoadOrdersTask(this, true)).start();
        }
        updateRedBadges();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        alive = false;
        handler.removeMessages(1001);
        handler.removeMessages(1002);
    }

    private void readProvince() {
        lastProvince = currentProvince;
        currentProvince = PreferenceStore.getString2(context, "property_name", "key_province_city", "");
        selectedProvinceId = TrafficDataDao.saveProvinceId(context, currentProvince);
        provinceText.setText(currentProvince.length() > 0 ? currentProvince : "全国");
    }

    /**
     * 推荐产品：流量卡专区和话费卡专区
     */
    void refreshGridData() {
        if (!alive) {
            return;
        }
        List<SyncRecord> trafficProducts = TrafficDataDao.getHotProducts(context);
        List<SyncRecord> phoneProducts = TrafficDataDao.getRecommendedProducts(context);
        trafficGrid.setAdapter(new ProductGridAdapter(context, 0, trafficProducts, 1));
        phoneGrid.setAdapter(new ProductGridAdapter(context, 0, phoneProducts, 2));
        trafficNoData.setVisibility(trafficProducts.size() > 0 ? View.GONE : View.VISIBLE);
        phoneNoData.setVisibility(phoneProducts.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 广告：位置 1 为流量卡专区轮播，位置 2 为话费卡专区轮播，其余在活动列表中
     */
    void loadBanners() {
        if (!alive) {
            return;
        }
        ArrayList<ProductInfo> banners = TrafficDataDao.getBanners(context);
        ArrayList<ProductInfo> trafficImages = new ArrayList<ProductInfo>();
        ArrayList<ProductInfo> phoneImages = new ArrayList<ProductInfo>();
        ArrayList<ProductInfo> others = new ArrayList<ProductInfo>();
        for (ProductInfo banner : banners) {
            if (banner.getEnabled() == 1) {
                trafficImages.add(banner);
            } else if (banner.getEnabled() == 2) {
                phoneImages.add(banner);
            } else {
                others.add(banner);
            }
        }
        showPager(trafficPager, trafficBannerLayout, trafficImages, 1001);
        showPager(phonePager, phoneBannerLayout, phoneImages, 1002);
        locationList.setAdapter(new LocationAdapter(context, others, userUuid, 1));
    }

    private void showPager(ViewPager pager, View layout, ArrayList<ProductInfo> images, int what) {
        handler.removeMessages(what);
        if (images.size() == 0) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        String[] urls = new String[images.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = images.get(i).getOperatorName();
        }
        pager.setAdapter(new HomeBannerPagerAdapter(context, images, userUuid));
        pager.setOnPageChangeListener(new BannerPageChangeListener(this, urls, pager));
        pager.setCurrentItem(1, false);
        if (urls.length > 1) {
            handler.sendEmptyMessageDelayed(what, 3000);
        }
    }

    /**
     * 幸运转盘和我的卡包的新消息气泡
     */
    void updateRedBadges() {
        int numnewfenfen = 0;
        int numnewmycard = 0;
        Cursor cur = null;
        try {
            cur = FlowDatabaseHelper.getDatabase(context).query(FlowDatabaseHelper.userInfoTable,
                    new String[]{"numnewfenfen", "numnewmycard"}, "uuid = ?",
                    new String[]{String.valueOf(userUuid)}, null, null, null);
            if (cur.moveToNext()) {
                numnewfenfen = cur.getInt(0);
                numnewmycard = cur.getInt(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        showBubble(luckyBubble, numnewfenfen);
        showBubble(cardBubble, numnewmycard);
    }

    private void showBubble(TextView bubble, int count) {
        if (bubble == null) {
            return;
        }
        bubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        bubble.setText(String.valueOf(count));
    }

    /**
     * 排行榜区域的营销图片
     */
    void loadMarketingImages() {
        if (!alive || !(marketingArray instanceof JSONArray)) {
            return;
        }
        LinearLayout images = (LinearLayout) rankingLayout;
        images.removeAllViews();
        JSONArray list = (JSONArray) marketingArray;
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            ImageView image = new ImageView(context);
            images.addView(image);
            ImageLoaderHolder.ImageLoader.getInstance(context, context.getString(R.string.cache_dir))
                    .displayImage(item.optString("pic"), image, 0, R.drawable.fav_default, false);
        }
    }
}
