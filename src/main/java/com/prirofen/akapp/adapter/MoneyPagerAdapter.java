package com.prirofen.akapp.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages are the supplied views themselves, which is why isViewFromObject compares by identity.
 */
public class MoneyPagerAdapter extends PagerAdapter {
    private List<View> pageViews;

    public MoneyPagerAdapter(List<View> pageViews) {
        this.pageViews = pageViews;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pageViews.get(position));
    }

    @Override
    public int getCount() {
        return pageViews.size();

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view that still has a parent cannot be added again. Detaching it from the old parent first
        // prevents an IllegalStateException from addView.
        ViewGroup vg = (ViewGroup) pageViews.get(position).getParent();
        if (vg != null) {
            vg.removeView(pageViews.get(position));
        }
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

}
