package com.normenia.android.business.xiangdian_live.module.entrance.school.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * The school page's banner: while a finger is on it, the scrolling page around it does not take
 * the swipe, so a sideways swipe turns the banner.
 */
public class InterceptConvenientBanner extends ConvenientBanner<Object> {

    public InterceptConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }
}
