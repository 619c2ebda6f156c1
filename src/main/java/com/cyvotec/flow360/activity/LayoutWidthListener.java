/*
 * On every global layout pass, copies the product list's current width into the page's unusedCount
 * field; before the first layout the width reads as 0.
 */
package com.cyvotec.flow360.activity;

import android.view.ViewTreeObserver;

// 布局完成后记录列表宽度
class LayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final TrafficBuyList owner;

    LayoutWidthListener(TrafficBuyList owner)
    {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout()
    {
        owner.unusedCount = owner.productList.getWidth();
    }
}
