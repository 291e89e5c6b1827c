/*
 * Scrolls the fragment's scroll view back to the top, then after 100 ms shows guide step guideStep
 * anchored on anchorView. The caller must set all three fields before this runs.
 */
package com.prirofen.akapp.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import com.prirofen.akapp.utils.GuideUtils;

class MyInfoGuideScrollUpRunnable implements Runnable {
    View anchorView;
    int guideStep;
    MyInfoFragment fragment;

    @Override
    public void run() {
        fragment.scrollView.fullScroll(ScrollView.FOCUS_UP);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GuideUtils.showGuide(fragment.getHostActivity(), anchorView, guideStep);
            }
        },100);
    }
}
