/*
 * Pager adapter that creates one LiveManageFragment per tab string. It hands each fragment its tab
 * title and the channel given at construction through the fragment's arguments Bundle.
 */
package com.lorranor.business.live.manage.view.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorranor.business.live.manage.view.LiveManageFragment;
import com.lorranor.foundation.widget.AFragmentStatePagerAdapter;

public class LiveManagePagerAdapter extends AFragmentStatePagerAdapter<String> {
    private int channel;

    public LiveManagePagerAdapter(FragmentManager fm, String[] tabs, int channel) {
        super(fm, tabs);
        this.channel = channel;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the tab array kept by the base class. The position must be within that
        // array's bounds.
        return getCacheTabs()[position];
    }

    @Override
    protected String getRelation(Fragment fragment) {
        // Every fragment maps to the first tab string, whatever fragment is passed in.
        return getCacheTabs()[0];
    }

    @Override
    protected Fragment initFragment(String arg) {
        LiveManageFragment fragment = new LiveManageFragment();
        Bundle bundle = new Bundle();
        // The keys "titleName" and "channel" are the ones the created fragment reads its arguments
        // under.
        bundle.putString("titleName", arg);
        bundle.putInt("channel", channel);
        fragment.setArguments(bundle);
        return fragment;
    }
}
