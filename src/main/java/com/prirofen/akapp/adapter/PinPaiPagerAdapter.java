/*
 * Pages through a fixed list of fragments, with a title for each page matched by index. The page
 * count comes from the fragment list through CollectionUtil.size, so the titles list must be at
 * least as long as the fragment list.
 */
package com.prirofen.akapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bridalix.arch.utils.CollectionUtil;

import java.util.List;

public class PinPaiPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public PinPaiPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return CollectionUtil.size(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
