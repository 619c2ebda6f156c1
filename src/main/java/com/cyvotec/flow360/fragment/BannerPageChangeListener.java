/*
 * Keeps a banner pager looping without end by jumping from the padding page at each end to the
 * real page it copies.
 */
package com.cyvotec.flow360.fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

    private final String[] banners;
    private final ViewPager pager;
    final MyFragmetNaviHome owner;

    BannerPageChangeListener(MyFragmetNaviHome owner, String[] banners, ViewPager pager) {
        this.owner = owner;
        this.banners = banners;
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The first and last pages are copies; jump to the matching real page for endless looping
        int nextPosition = position;
        // Example with 3 banners: pages run 0 to 4; selecting 0 jumps to 3 and selecting 4 jumps
        // to 1, while pages 1 to 3 stay put.
        if (position == 0) {
            nextPosition = banners.length;

        } else if (position == banners.length + 1) {
            nextPosition = 1;
        }
        if (position != nextPosition) {
            // Passing false skips the smooth scroll, so the jump onto the twin page is not
            // animated.
            pager.setCurrentItem(nextPosition, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
