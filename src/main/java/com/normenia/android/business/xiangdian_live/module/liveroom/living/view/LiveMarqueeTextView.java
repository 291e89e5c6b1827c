/*
 * Overrides focus queries: isFocused is hard-wired to true, the focus-change listener getter
 * returns null and window focus callbacks are swallowed.
 */
package com.normenia.android.business.xiangdian_live.module.liveroom.living.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

//限制textview跑马灯不会被焦点影响，从而无视焦点时效性跑马灯
public class LiveMarqueeTextView extends AppCompatTextView {
    public LiveMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return null;
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Not calling super keeps window focus loss away from TextView's own marquee start/stop
     * handling.
     */
    @Override
    public void onWindowFocusChanged(boolean focused) {

    }
}
