package com.lorranor.foundation.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * One page per tab; a page's fragment is made by initFragment from its tab the first time it is
 * asked for.
 */
public abstract class AFragmentStatePagerAdapter<T> extends FragmentStatePagerAdapter {

    private final T[] cacheTabs;

    public AFragmentStatePagerAdapter(FragmentManager fm, T[] tabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.cacheTabs = tabs;
    }

    public T[] getCacheTabs() {
        return cacheTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return initFragment(cacheTabs[position]);
    }

    @Override
    public int getCount() {
        return cacheTabs == null ? 0 : cacheTabs.length;
    }

    /**
     * The tab the fragment was made for.
     */
    protected abstract T getRelation(Fragment fragment);

    protected abstract Fragment initFragment(T arg);
}
