/*
 * Serves a fixed list of fragments to a ViewPager: the page count and the fragment at each index
 * both come straight from the list passed in.
 */
package com.prirofen.akapp.activity.sharing_activities;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of SharingActivitiesActivity, one fragment each, in the order given.
 */
class FragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1, so the list's order is the page order.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
