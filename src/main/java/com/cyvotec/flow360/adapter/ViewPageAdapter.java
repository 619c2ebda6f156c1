/*
 * Pager adapter over a replaceable list of views used as pages. Every change made through
 * setViews, addView2, removeView2 or removePage calls notifyDataSetChanged, so the pager reads the
 * count again. Pages are attached lazily in instantiateItem and detached in destroyItem.
 */
package com.cyvotec.flow360.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

public class ViewPageAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPageAdapter(List<View> views) {
        this.views = views;
    }

    public void setViews(List<View> views) {
        this.views = views;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    public void addView2(View view) {
        views.add(view);
        this.notifyDataSetChanged();
    }

    public void removeView2(View view) {
        try {
            views.remove(view);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            this.notifyDataSetChanged();
        }
    }

    public void removePage(int index) {
        try {
            // The page at index must be a WebView. A bad cast or index is caught and printed, and
            // the list stays unchanged because the cast happens before the removal. The finally
            // block still notifies the pager.
            WebView wv = (WebView)views.get(index);
            views.remove(index);
            wv.stopLoading();
            wv.freeMemory();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // The object handed in by the pager is detached, since removePage may have shortened
            // the list before the pager destroyed this page.
            if (object instanceof View) {
                ((ViewPager) container).removeView((View) object);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // A position past the end, which can happen after a removal, returns null instead of
            // throwing.
            if (position >= views.size())
            {
                return null;
            }

            View view = views.get(position);
            // A view still attached elsewhere is detached first, because adding a view that
            // already has a parent throws.
            ViewGroup parent = (ViewGroup)view.getParent();
            if(parent != null) {
                parent.removeView(view);
            }

            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
