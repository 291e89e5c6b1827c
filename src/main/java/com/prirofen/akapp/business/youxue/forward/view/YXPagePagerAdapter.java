/*
 * Pager adapter that builds one YXItemFragment per forward mode up front. Each fragment gets that
 * mode and the shared forward entity as "yx_mode" and "yx_forward_entity" arguments. Each tab
 * title comes from the mode's getTabName. getItem returns these prebuilt instances in mode order,
 * and releaseFragments lets the owning dialog release each one.
 */
package com.prirofen.akapp.business.youxue.forward.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.prirofen.akapp.business.youxue.forward.model.entity.MXShUserForwardModeEntity;
import com.prirofen.akapp.business.youxue.forward.model.entity.YXForwardEntity;

import java.util.ArrayList;

public class YXPagePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The index here matches the index in the mode list and in titles; for example, mode 2 becomes
     * page 2 with title 2.
     */
    private ArrayList<YXItemFragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public YXPagePagerAdapter(FragmentManager fm, ArrayList<MXShUserForwardModeEntity> forwardModes, YXForwardEntity forwardEntity) {
        super(fm);
        for (int i = 0; i < forwardModes.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("yx_mode", forwardModes.get(i));
            bundle.putParcelable("yx_forward_entity", forwardEntity);
            YXItemFragment fragment = new YXItemFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(forwardModes.get(i).getTabName());
        }
    }

    public void releaseFragments() {
        // Only calls release on the prebuilt instances; it does not remove them from the fragment
        // manager.
        for (YXItemFragment fragment : fragments) {
            fragment.release();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
