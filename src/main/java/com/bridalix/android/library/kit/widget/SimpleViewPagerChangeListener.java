package com.bridalix.android.library.kit.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener that only wants the selected page.
 */
public interface SimpleViewPagerChangeListener extends ViewPager.OnPageChangeListener {

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    void onPageSelected(int position);

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
