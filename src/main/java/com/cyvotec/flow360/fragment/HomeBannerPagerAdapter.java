package com.cyvotec.flow360.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.LocationAdapter;
import com.cyvotec.flow360.api.ImageLoaderHolder;
import com.cyvotec.flow360.model.ProductInfo;

import java.util.List;

/**
 * 首页专区广告轮播：首尾各多一页副本，配合 BannerPageChangeListener 无限循环。
 */
public class HomeBannerPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<ProductInfo> banners;
    // 点击与活动列表里同一广告相同：按动作打开页面或打开网址
    private final LocationAdapter clicks;

    public HomeBannerPagerAdapter(Context context, List<ProductInfo> banners, int uuid) {
        this.context = context;
        this.banners = banners;
        this.clicks = new LocationAdapter(context, banners, uuid, 1);
    }

    @Override
    public int getCount() {
        return banners.size() + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        ProductInfo banner = banners.get((position - 1 + banners.size()) % banners.size());
        ImageLoaderHolder.ImageLoader.getInstance(context, context.getString(R.string.cache_dir))
                .displayImage(banner.getOperatorName(), image, 0, R.drawable.fav_default, false);
        if (banner.getTypeId() == 1 || banner.getTypeId() == 2) {
            image.setOnClickListener(clicks.new BannerClickListener(context, banner));
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
