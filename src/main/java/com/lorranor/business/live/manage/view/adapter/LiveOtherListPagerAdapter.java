/*
 * Pager adapter that creates one LiveOtherListFragment per tab string. Each fragment receives its
 * tab title and the same user code through its arguments Bundle, so all pages share one user code.
 */
package com.lorranor.business.live.manage.view.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorranor.business.live.manage.view.LiveOtherListFragment;
import com.lorranor.foundation.widget.AFragmentStatePagerAdapter;

public class LiveOtherListPagerAdapter extends AFragmentStatePagerAdapter<String> {
    private String userCode;

    public LiveOtherListPagerAdapter(FragmentManager fm, String[] tabs, String userCode) {
        super(fm, tabs);
        this.userCode = userCode;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read from the base class's cached tab array. A position outside that array
        // throws.
        return getCacheTabs()[position];
    }

    @Override
    protected String getRelation(Fragment fragment) {
        // The first tab string is returned for any fragment, so every fragment maps to the same
        // value.
        return getCacheTabs()[0];
    }

    @Override
    protected Fragment initFragment(String arg) {
        LiveOtherListFragment fragment = new LiveOtherListFragment();
        Bundle bundle = new Bundle();
        // These "titleName" and "userCode" keys are the contract with the fragment that reads its
        // arguments.
        bundle.putString("titleName", arg);
        bundle.putString("userCode", userCode);
        fragment.setArguments(bundle);
        return fragment;
    }
}
