/*
 * Serves a fixed list of fragments to a ViewPager through the support FragmentPagerAdapter. The
 * page count comes from CollectionUtil.size on that list, and each page is the fragment stored at
 * the requested index.
 */
package com.prirofen.akapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bridalix.arch.utils.CollectionUtil;

import java.util.List;

public class BrandSidePagerAdapter extends FragmentPagerAdapter {


    private List<Fragment>fragments;

    /**
     * The list is kept by reference, so the caller owns it and decides what each page shows.
     */
    public BrandSidePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }



    @Override
    public int getCount() {
        return CollectionUtil.size(fragments);
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within the list; the pager asks only for indices below getCount.
        return fragments.get(position);
    }

}
