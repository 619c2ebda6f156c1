package com.cyvotec.flow360.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.api.ImageLoaderHolder;

/**
 * 首页专区广告轮播：首尾各多一页副本，配合 BannerPageChangeListener 无限循环。
 */
public class HomeBannerPagerAdapter extends PagerAdapter {
    private final Context context;
    private final String[] banners;

    public HomeBannerPagerAdapter(Context context, String[] banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.length + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        String url = banners[(position - 1 + banners.length) % banners.length];
        ImageLoaderHolder.ImageLoader.getInstance(context, context.getString(R.string.cache_dir))
                .displayImage(url, image, 0, R.drawable.fav_default, false);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
