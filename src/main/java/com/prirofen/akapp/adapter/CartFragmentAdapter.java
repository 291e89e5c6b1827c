/*
 * Pairs a list of fragments with their tab titles for a ViewPager. A page's fragment and title are
 * both read by the same index, so the titles array needs at least as many entries as there are
 * fragments.
 */
package com.prirofen.akapp.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CartFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String titles[];

    public CartFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages rather than failing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Read by index without a bounds check, so a titles array shorter than the fragment list
        // throws for the pages past its end.
        return titles[position];
    }

}
