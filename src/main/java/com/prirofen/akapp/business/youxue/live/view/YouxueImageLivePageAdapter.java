/*
 * Builds every page fragment up front from the activity's intent. With no tag id there are two
 * pages: attachment type 1 first, then type 2. With a tag id there is one page with no type
 * argument. Each fragment's count listener forwards to this adapter's listener.
 * setShowOnlyUndownloaded applies the filter to every page. getItem returns the same prebuilt
 * instances rather than creating new ones.
 */
package com.prirofen.akapp.business.youxue.live.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class YouxueImageLivePageAdapter extends FragmentPagerAdapter {

    private ArrayList<YouxueImageLiveFragment> fragments = new ArrayList<>();
    private YouxueImageLiveActivity activity;

    public YouxueImageLivePageAdapter(YouxueImageLiveActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;

        // Read once in the constructor, so the activity's intent must already carry these extras
        // when the adapter is built.
        String studyTourId = activity.getIntent().getStringExtra("studytourId");
        String tagId = activity.getIntent().getStringExtra("tagId");
        if(TextUtils.isEmpty(tagId)) {
            YouxueImageLiveFragment fragmentPhoto = new YouxueImageLiveFragment();
            Bundle bundlePhoto = new Bundle();
            bundlePhoto.putString("studytourId", studyTourId);
            bundlePhoto.putString("tagId", tagId);
            bundlePhoto.putInt("attaType", 1);
            fragmentPhoto.setArguments(bundlePhoto);
            // The lambda reads the field when it fires, so a listener set after construction still
            // gets counts, and a null listener drops them. Since the fragment's own listener is
            // non-null, the fragment never falls back to EventBus.
            fragmentPhoto.setAttachChosenChangeListener(count -> {
                if(attachChosenChangeListener != null) attachChosenChangeListener.onChosenChanged(count);
            });
            fragments.add(fragmentPhoto);

            YouxueImageLiveFragment fragmentVideo = new YouxueImageLiveFragment();
            Bundle bundleVideo = new Bundle();
            bundleVideo.putString("studytourId", studyTourId);
            bundleVideo.putString("tagId", tagId);
            bundleVideo.putInt("attaType", 2);
            fragmentVideo.setArguments(bundleVideo);
            fragmentVideo.setAttachChosenChangeListener(count -> {
                if(attachChosenChangeListener != null) attachChosenChangeListener.onChosenChanged(count);
            });
            fragments.add(fragmentVideo);
        } else {
            // No "attaType" is put here, so this fragment uses its default of 0.
            YouxueImageLiveFragment fragment = new YouxueImageLiveFragment();
            Bundle bundle = new Bundle();
            bundle.putString("studytourId", studyTourId);
            bundle.putString("tagId", tagId);
            fragment.setArguments(bundle);
            fragment.setArguments(bundle);
            fragment.setAttachChosenChangeListener(count -> {
                if(attachChosenChangeListener != null) attachChosenChangeListener.onChosenChanged(count);
            });
            fragments.add(fragment);
        }
    }

    public ArrayList<YouxueImageLiveFragment> getFragments() {
        return fragments;
    }

    private YouxueImageLiveAdapter.OnAttachChosenChangeListener attachChosenChangeListener;
    public void setAttachChosenChangeListener(YouxueImageLiveAdapter.OnAttachChosenChangeListener attachChosenChangeListener) {
        this.attachChosenChangeListener = attachChosenChangeListener;
    }

    /**
     * Each fragment ignores the call until its adapter exists, that is, until its view has been
     * set up.
     */
    public void setShowOnlyUndownloaded(boolean showOnlyUndownloaded) {
        for(YouxueImageLiveFragment fragment : fragments) {
            fragment.showOnlyUndownloaded(showOnlyUndownloaded);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position indexes the list built in the constructor: 0 or 1 in the two-page case, only 0
        // in the tag case.
        return fragments.get(position);
    }
}
