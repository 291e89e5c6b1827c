package com.prirofen.akapp.business.youxue.live.view;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the image-live screen's tab index on the page the pager shows (0 goods, 1 brands).
 */
public class YouxueImageLivePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final YouxueImageLiveActivity activity;

    public YouxueImageLivePageChangeListener(YouxueImageLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.setTabIndex(position);
    }
}
