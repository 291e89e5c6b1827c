/*
 * Scrolls the fragment's scroll view until anchorView's bottom edge is at the top, then after 100
 * ms shows guide step guideStep on that view. The caller sets all three fields.
 */
package com.prirofen.akapp.fragment;

import android.os.Handler;
import android.view.View;

import com.prirofen.akapp.utils.GuideUtils;

class MyInfoGuideScrollToAnchorRunnable implements Runnable{
    View anchorView;
    int guideStep;
    MyInfoFragment fragment;

    @Override
    public void run() {
        fragment.scrollView.scrollTo(0, anchorView.getBottom());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GuideUtils.showGuide(fragment.getHostActivity(), anchorView, guideStep);
            }
        },100);
    }
}
