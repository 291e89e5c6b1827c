package com.bridalix.android.library.kit.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;

/**
 * The material TabLayout with an indicator of fixed width under each selected tab, and a switch
 * for the indicator's slide between tabs.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the indicator this many px wide, centred under the tab. */
    public void setSelectedTabIndicatorWidth(int width) {
        GradientDrawable line = new GradientDrawable();
        line.setColor(Color.WHITE);
        LayerDrawable indicator = new LayerDrawable(new GradientDrawable[]{line});
        indicator.setLayerWidth(0, width);
        indicator.setLayerGravity(0, Gravity.CENTER);
        setSelectedTabIndicator(indicator);
    }

    /** With the animation the indicator stretches between tabs; without, it slides straight. */
    public void setNeedSwitchAnimation(boolean needSwitchAnimation) {
        setTabIndicatorAnimationMode(needSwitchAnimation ? INDICATOR_ANIMATION_MODE_ELASTIC : INDICATOR_ANIMATION_MODE_LINEAR);
    }
}
