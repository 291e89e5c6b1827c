/*
 * Pager adapter with one product-list tab per activity entity, with fragments built eagerly in the
 * constructor and kept in a list parallel to the entities. Each fragment gets the activity id both
 * as an argument and as its keyword, with type 1. Tab titles combine the entity's brand name and
 * goods count.
 */
package com.prirofen.akapp.business.youxue.publish.view.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.prirofen.akapp.R;
import com.prirofen.akapp.business.youxue.publish.model.entity.YXActivityEntity;
import com.prirofen.akapp.business.youxue.publish.view.YXPublishPdtListFragment;
import com.bridalix.android.library.kit.util.AkCollectionUtils;
import com.bridalix.android.library.kit.util.ctx.Ctx;

import java.util.ArrayList;
import java.util.List;

public class YxPublishPdtListTagPagerAdapter extends FragmentStatePagerAdapter {
    @NonNull
    private final List<YXPublishPdtListFragment> fragments = new ArrayList<>();
    private final List<YXActivityEntity> activities = new ArrayList<>();

    public YxPublishPdtListTagPagerAdapter(FragmentManager fm, List<YXActivityEntity> activityEntities) {
        super(fm);
        // A null or empty list gives zero pages; entities are copied into this adapter's own list,
        // so later changes to the caller's list do not change the pages.
        if (!AkCollectionUtils.isEmpty(activityEntities)) {
            activities.addAll(activityEntities);
        }
        createFragments();
    }

    private void createFragments() {
        for (YXActivityEntity entity : activities) {
            Bundle activeBundle = new Bundle();
            activeBundle.putString("activityId", entity.activityId);
            YXPublishPdtListFragment listFragment = new YXPublishPdtListFragment();
            listFragment.setArguments(activeBundle);
            listFragment.setType(1);
            listFragment.setKeyword(entity.activityId);
            fragments.add(listFragment);
        }
    }

    @NonNull
    public YXPublishPdtListFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public YXPublishPdtListFragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the entity list give an empty title, though both lists are built with
        // equal length.
        if (activities.isEmpty()) {
            return "";
        }
        if (position < activities.size()) {
            YXActivityEntity activityEntity = activities.get(position);
            return Ctx.getContext().getResources().getString(R.string.yx_brand_with_num, activityEntity.brandName, activityEntity.goodsNum);
        }
        return "";
    }
}
