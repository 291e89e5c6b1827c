/*
 * Builds the pager's pages by position: position 0 gives the product fragment, any other position
 * gives the brand fragment, and getCount holds the pager to two pages.
 */
package com.normenia.android.business.xiangdian_live.module.trailer.tv.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The TV trailer screen's two tabs: the product trailers, then the brand trailers.
 */
public class LiveTVTrailerFragmentPageAdapter extends FragmentPagerAdapter {

    public LiveTVTrailerFragmentPageAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the adapter keeps the other page at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new LiveTVTrailerProductFragment() : new LiveTVTrailerBandFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
